package gr.norrinex.eslate.base.container;

import java.security.Permission;

/**
 * The new SecurityManager that is to be installed for guarding for usage of the System.setSecurityManager()
 * method.
 */

class PermissionGuardManager extends SecurityManager
{
/**
 * While checking is false every permission passes. While it is true, only "setSecurityManager"
 * gets the default check and all else passes.
 */
boolean checking=false;

  void stopChecking()
  {  checking=false;
  }

  void startChecking()
  {  checking=true;
  }


  public void checkPermission(Permission perm)
  {
	String name = null;
	
	if (!checking) return;

	name=perm.getName();

     if (name.equals("setSecurityManager"))
	   {
	     super.checkPermission(perm);
	   }

  }
}
