/*
 * Typed view of a config bean exposing its named config-list and nested-bean children.
 */
package com.brinera.hit.registry;

public interface ConfigBeanComponent extends Component{
	public ConfigListComponent getConfigList(String name);

	public ConfigBeanComponent getSubBean(String name);
}
