// Stand-in for the host platform's legacy directory (com.garrarix.b3.legacydirectory).
package com.garrarix.b3.legacydirectory;

import com.garrarix.b3.boi1.IUserInfo;

/**
 * A bus component's entry in the directory.
 */
public interface IBusComponent
{
	/**
	 * The component's administrator: the user that the directory keeps for the component, with
	 * an empty name when none is kept.
	 */
	IUserInfo getTotalAdministrator();
}
