/* Stand-in for the ActiveX host component com.ms.activeX (a Windows ActiveX player this machine lacks): only the members the TV
 * handlers call. It keeps what it is given and draws nothing. */
package com.ms.activeX;

public class ActiveXControl extends ActiveXComponent {
	private final Object control;

	public ActiveXControl(Object control) {
		this.control = control;
	}

	public Object getObject() {
		return control;
	}
}
