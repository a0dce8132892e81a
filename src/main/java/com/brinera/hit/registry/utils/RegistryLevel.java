/*
 * Exposes Level's protected constructor so custom logging levels can be created.
 */
package com.brinera.hit.registry.utils;

import java.util.logging.Level;

public class RegistryLevel extends Level
{
	public RegistryLevel(String name, int value)
	{
		super(name, value);
	}

}
