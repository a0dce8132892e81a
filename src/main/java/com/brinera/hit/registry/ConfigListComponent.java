/*
 * Typed view of a config list whose values are read as one collection of elements.
 */
package com.brinera.hit.registry;

import java.util.Collection;

public interface ConfigListComponent extends Component {	
	
	public Collection getElements(); 
	
}
