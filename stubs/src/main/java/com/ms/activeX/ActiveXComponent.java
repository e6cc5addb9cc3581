/* Stand-in for the ActiveX host component com.ms.activeX (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package com.ms.activeX;

import java.awt.Canvas;

public class ActiveXComponent extends Canvas {
	/** A control that is itself the component is its own object. */
	public Object getObject() {
		return this;
	}
}
