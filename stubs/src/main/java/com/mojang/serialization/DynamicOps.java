// Stand-in for DFU's DynamicOps: a format, reached via JSON.
package com.mojang.serialization;
import com.google.gson.*;
public interface DynamicOps<T> {
	T fromJson(JsonElement json);
	JsonElement toJson(T value);
}
