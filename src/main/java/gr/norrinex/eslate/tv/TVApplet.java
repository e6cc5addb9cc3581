/*
 * Wraps a TV component as an applet that can also run in a frame from main. The constructor
 * creates the TV and hands it to RunnerApplet as the base component. On the first start only, the
 * HTML parameters set the media location and, if the loaded handler is a VR handler, its pan, tilt
 * and field of view. stop and destroy are passed on to the TV.
 */
package gr.norrinex.eslate.tv;

import gr.norrinex.eslate.birbilis.RunnerApplet;
import gr.norrinex.eslate.tv.models.IMediaHandler;
import gr.norrinex.eslate.tv.models.IVRMediaHandler;
import gr.norrinex.utils.JAppletFrame;

import java.awt.Dimension;

public class TVApplet extends RunnerApplet{
	protected TV tv;

	private boolean appletStarted;

	public TVApplet(){
		tv=new TV();
		setBaseComponent(tv);
	}

	public String getAppletInfo(){
		return "TV component v"+ "1.0.1" +", by Alex Carter";
	}

	public String[][] getParameterInfo(){
		String pinfo[][] = {
		{ "initURL", "String", "media URL" },
		{ "pan", "Number", "pan angle"},
		{ "tilt", "Number", "tilt angle"},
		{ "fov", "Number", "field of view"},
		};
		return pinfo;
	}

	public void parseHTMLparams(){
  		// The location is set before the handler is fetched, so the type check below sees
  		// whichever handler the TV holds after this call; a missing or bad initURL is silently
  		// ignored.
  		try { tv.setMediaLocation(getParameter("initURL")); }catch(Exception _e){}

		IMediaHandler handler=tv.getMediaHandler();
		if (handler instanceof IVRMediaHandler){
			IVRMediaHandler vrHandler=(IVRMediaHandler)handler;

			// Each value is parsed on its own, so with pan="30" and no tilt, pan becomes 30.0 and
			// the null tilt throws inside its own try, leaving the tilt angle unchanged.
			try { vrHandler.setPanAngle(Double.valueOf(getParameter("pan"))); }catch(Exception _e){}
			try { vrHandler.setTiltAngle(Double.valueOf(getParameter("tilt"))); }catch(Exception _e){}
			try { vrHandler.setFieldOfView(Double.valueOf(getParameter("fov"))); }catch(Exception _e){}

			repaint();
		}
	}

	public void start(){
		super.start();

		if (!appletStarted){
			parseHTMLparams();
//HTML parameters are applied only once, at the first applet start
			appletStarted=true;
		}
	}

	public void stop(){
		tv.stop();
	}

	public void destroy(){
		tv.destroy();
	}

	public static void main(String[] args){
		String params[]={};
		JAppletFrame.startApplet("gr.norrinex.eslate.tv.TVApplet", "TV", params);
		JAppletFrame.startApplets(args,args);
	}

	/**
	 * Fixed 400x400 preferred size, whatever media is loaded.
	 */
	public Dimension getPreferredSize(){
		return new Dimension(400, 400);
	}

} //class
