// Stand-in for DFU's JsonOps: the JSON format.
package com.mojang.serialization;
import com.google.gson.*;
public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();
	public JsonElement fromJson(JsonElement json) { return json; }
	public JsonElement toJson(JsonElement value) { return value; }
}
