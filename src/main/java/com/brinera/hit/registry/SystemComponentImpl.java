/*
 * Component implementation for system components. Its three constructors pass straight to
 * ComponentImpl and add no state.
 */
package com.brinera.hit.registry;

public class SystemComponentImpl extends ComponentImpl implements
		SystemComponent
{

	SystemComponentImpl(ComponentType compType)
	{
		super(compType);
	}

	SystemComponentImpl(Registry reg, ComponentType compType)
	{
		super(reg, compType);
	}

	SystemComponentImpl(String id, String name, ComponentType compType)
	{
		super(id, name, compType);
	}
}
