/*
 * Marker interface that adds nothing to Component.
 */
package com.brinera.hit.registry;

public interface SystemComponent extends Component
{

}
