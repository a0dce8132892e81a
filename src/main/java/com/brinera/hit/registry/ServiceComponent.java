package com.brinera.hit.registry;

/**
 * A component that exposes a numeric port.
 */
public interface ServiceComponent extends Component
{

	/**
	 * @return Component port value
	 */
	public int getPort();

	/**
	 * Set components port value
	 * 
	 * @param port
	 */

	public void setPort(int port);
}
