/*
 * Compiles the script in the buffer shown in the script editor. It finds that buffer's
 * ScriptBuffer and refuses with an error dialog when the target component has no name. Otherwise
 * it compiles, saves and closes the buffer, then drops and releases the ScriptBuffer, and reloads
 * the script if its path is a listed script file.
 */
package gr.norrinex.eslate.base.container;

import gr.norrinex.eslate.utils.ESlateOptionPane;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.JOptionPane;

import org.gjt.sp.jedit.Buffer;
import org.gjt.sp.jedit.EditAction;
import org.gjt.sp.jedit.jEdit;

/**
 * Action that performs the "instant compilation" of a script.
 */
class CompileScriptAction extends EditAction
{
	final ScriptBuffer scriptBuffer;

	CompileScriptAction(ScriptBuffer scriptBuffer, String name)
		{
		super(name);
		this.scriptBuffer = scriptBuffer;
		}

	public void actionPerformed(ActionEvent evt)
		{
		ScriptBuffer sb;
		Buffer buffer = scriptBuffer.container.scriptEditor.view.getBuffer();
		Enumeration enumer;
		// The loop body is empty, so sb ends as the last element yielded for the editor's buffer,
		// and it stays null if none is yielded.
		for (enumer = scriptBuffer.container.scriptBuffers.keys(buffer),sb = null;
			enumer.hasMoreElements();
			sb = (ScriptBuffer) enumer.nextElement()
			);
		sb.setScript("");
		if (sb.componentInfo.getComponentName() == null)
			{
 			ESlateOptionPane.showMessageDialog(scriptBuffer.container
			.scriptEditor.view,
				scriptBuffer.resources.getString("CompileDenialMsg1") + ScriptBuffer.targetName(scriptBuffer) + scriptBuffer.resources.getString("CompileDenialMsg3"),
				scriptBuffer.resources.getString("Error"),
				JOptionPane.ERROR_MESSAGE);
			return;
			}
		sb.compileScript();
		buffer.save(scriptBuffer.container.scriptEditor.view, buffer.getPath());
		jEdit.closeBuffer(scriptBuffer.container.scriptEditor.view,
				buffer);
		scriptBuffer.container.scriptBuffers.remove(sb);
		sb.release();
		// Reload only when the saved path is one of the container's script files.
		if (scriptBuffer.container.scriptFiles.contains(buffer.getPath()))
			scriptBuffer.reloadScript(buffer.getPath());
		}
}
