/*
 * Holds one Integer value shared between components. Each setter stores the value and then fires a
 * change event, optionally carrying a path Vector. Readers get either the boxed value, which may
 * be null, or its int form.
 */
package gr.norrinex.eslate.sharedObject;

import gr.norrinex.eslate.base.ESlateHandle;
import gr.norrinex.eslate.base.sharedObject.SharedObject;
import gr.norrinex.eslate.base.sharedObject.SharedObjectEvent;

import java.util.Vector;

public class IntegerSO extends SharedObject{
  private Integer integer;

  public IntegerSO(ESlateHandle app) {
    super(app);
  }

  public void setInteger(int integer){
    this.integer=new Integer(integer);
    // The value is stored before the event fires, so listeners that call getInteger see the new
    // value.
    SharedObjectEvent soe = new SharedObjectEvent(getHandle() .getComponent(),this);
    fireSharedObjectChanged(soe);
  }

  public void setInteger(int integer,Vector path){
    this.integer=new Integer(integer);
    SharedObjectEvent soe = new SharedObjectEvent(getHandle() .getComponent(),this,path);
    fireSharedObjectChanged(soe);
  }

  /**
   * A null argument is stored as is and still fires a change event.
   */
  public void setInteger(Integer integer){
    this.integer=integer;
    SharedObjectEvent soe = new SharedObjectEvent(getHandle() .getComponent(),this);
    fireSharedObjectChanged(soe);
  }

  public void setInteger(Integer integer,Vector path){
    this.integer=integer;
    SharedObjectEvent soe = new SharedObjectEvent(this,path);
    fireSharedObjectChanged(soe);
  }

  public Integer getInteger(){
    return integer;
  }

  /**
   * Returns 0 when no value is set or it is null, so 0 and null look the same here; use getInteger
   * to tell them apart.
   */
  public int getIntegerValue() {
    return integer!=null?integer.intValue() : 0;
  }
}
