package gr.norrinex.eslate.base.container;

import java.util.ResourceBundle;

/** A component's script in the script editor (filled in by [desktop-scripts]). */
class ScriptBuffer
{
  /** The component the script belongs to. */
  static class ComponentInfo {String componentName; String getComponentName() {return componentName;}}

  ESlateContainer container;
  ResourceBundle resources;
  ComponentInfo componentInfo=new ComponentInfo();

  static String targetName(ScriptBuffer sb) {return sb.componentInfo.getComponentName();}
  void setScript(String script) {}
  void compileScript() {}
  void release() {}
  void reloadScript(String path) {}
}
