package gr.norrinex.eslate.sharedObject;

import gr.norrinex.eslate.base.ESlateHandle;
import gr.norrinex.eslate.base.sharedObject.SharedObject;
import gr.norrinex.eslate.base.sharedObject.SharedObjectEvent;

import java.util.Vector;

public class StringSO extends SharedObject{
  private String string;

  public StringSO(ESlateHandle app) {
    super(app);
  }

  /**
   * The value is stored before the event fires, so listeners that call getString see the new
   * value. Null is stored as given and still fires a change event.
   */
  public void setString(String string){
    this.string=string;
    // The source is the owning component, not this object. A null handle makes this throw
    // NullPointerException after the value is already stored.
    SharedObjectEvent soe = new SharedObjectEvent(getHandle() .getComponent(),this);
    fireSharedObjectChanged(soe);
  }

  /**
   * Same as setString(String), but the event carries the path.
   */
  public void setString(String string,Vector path){
    this.string=string;
    SharedObjectEvent soe = new SharedObjectEvent(getHandle() .getComponent(),this,path);
    fireSharedObjectChanged(soe);
  }

  public String getString(){
    return string;
  }
}
