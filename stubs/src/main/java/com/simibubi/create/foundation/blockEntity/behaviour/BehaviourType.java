// Stand-in for Create's BehaviourType: behaviour key.
package com.simibubi.create.foundation.blockEntity.behaviour;
public class BehaviourType<T extends BlockEntityBehaviour> {
	private String name;
	public BehaviourType(String name) { this.name = name; }
	public String getName() { return name; }
}
