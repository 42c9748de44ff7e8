/*
 * Edits the user's initials and signature in a Form with two layouts: a popup list of saved
 * initials plus a signature field, or a field for typing new initials. Adding initials takes three
 * Ok presses. Picking the list's last entry shows the entry field, the next Ok shows it together
 * with the signature, and the third saves the typed initials at the front of the name list through
 * PreferenceStore. Back discards changes, and both exits reset the form and show the controller's
 * menu.
 */
package app;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SettingsScreen implements CommandListener
{
  public Form          form;
  private Command      okCommand, backCommand;
  private String       initials ;
  /**
   * True while the form shows the entry field for new initials.
   */
  private boolean addingInitials=false;
  private SmsBoxCanvas controller;
  private TextField    signatureField, initialsField;
  private ChoiceGroup  initialsChoice;
  /**
   * Set once new initials have been requested. Saving uses the typed text only if it is at least
   * two characters long.
   */
  private boolean      hasNewInitials=false;

    public SettingsScreen(SmsBoxCanvas smsBoxCanvas)
    {
    controller=smsBoxCanvas;
    
  
    form=new Form("Setting Form");

    // Loads the stored values before the static savedNames and savedSignature are read for the
    // widgets.
    controller.preferenceStore.loadLastSettings();
    initialsChoice=new ChoiceGroup("Initials",Choice.POPUP, PreferenceStore.savedNames,null);
    initialsField=new TextField("Initials","",15,0);
    
    form.append(initialsChoice);

    controller.preferenceStore.loadLastSettings();
    signatureField=new TextField("Signature",PreferenceStore.savedSignature,40,0);    
    form.append(signatureField);

    okCommand     =new Command("Ok",Command.OK,5);
    form.addCommand(okCommand);

    backCommand     =new Command("Back",Command.CANCEL,3);
    form.addCommand(backCommand);

   form.setCommandListener(this);
  }

  public void commandAction(Command cmd,Displayable disp)
  {
   // Back saves nothing. It restores the choice-and-signature layout and clears the typed
   // initials, so the next visit starts in its normal state.
   if(cmd==backCommand)
   {
      SmsBoxCanvas.categoryMode=false;
      SmsBoxCanvas.menuMode=true;
  
      form.deleteAll();
   
      initialsField.setString("");
      form.append(initialsChoice);
      initialsChoice.setSelectedIndex(0,true);
      form.append(signatureField);
      addingInitials=false;
      controller.buildMenu();
      // Back rebuilds the menu and restores lastSelected. Ok only restores lastSelected.
      controller.menu.setup(SmsBoxCanvas.screenTitles[0],controller.menuItems,ImageLoader.menuImages,controller.getWidth(),320);
      controller.menu.selectedIndex=controller.lastSelected;
      controller.splashScreen.midlet.showScreen(controller);
      return;
   }
   else if(cmd==okCommand)
   {

      controller.preferenceStore.loadLastSettings();

    if(addingInitials)
    {
      addingInitials=false;

      form.deleteAll();

      // Second Ok: the signature field is added under the typed initials before saving is allowed.
      form.append(initialsField);
      form.append(signatureField);

     return;
    }

    // the last entry of the choice opens the field for new initials
    if(initialsChoice.getSelectedIndex()==PreferenceStore.savedNames.length-1)
    {

         addingInitials=true;
        form.deleteAll();
        

        form.append(initialsField);
        // The choice goes back to index 0, so after the third Ok the form does not return here
        // unless the list has only one entry.
        initialsChoice.setSelectedIndex(0,true);
        hasNewInitials=true;
        return;

    }

    if(addingInitials)
    {
       return;
    }


    SmsBoxCanvas.categoryMode=false;
    SmsBoxCanvas.menuMode=true;


        if(hasNewInitials  && (initialsField.getString().length()>1))
          {

            // The typed initials go to index 0 and the saved names shift up by one, so the last
            // entry keeps its place. For example, three names become four.
            String[] 
              newNames=new String[PreferenceStore.savedNames.length+1];
	      int index=1;
	      newNames[0]=initialsField.getString();
		 

	      for(int k=0; k<PreferenceStore.savedNames.length; k++)
	      {
	    
		newNames[index]=PreferenceStore.savedNames[k];
          
		index++;
	      }
      
	   initialsChoice = new ChoiceGroup("Initials",  Choice.POPUP,
	                                                  newNames,null);

	   initials= initialsField.getString();

	   controller.preferenceStore.saveLastSettings(newNames.length,newNames,initials,
	                                     signatureField.getString());

        }
	
      else
      {
	       // If the typed initials were shorter than two characters, the selected list entry is
	       // saved instead.
	       initials=initialsChoice.getString(initialsChoice.getSelectedIndex());

	controller.preferenceStore.saveLastSettings(PreferenceStore.savedNames.length,
		    PreferenceStore.savedNames,initials,signatureField.getString());
      }


      // Restores the list-and-signature layout, using the rebuilt list when new initials were
      // added.
      form.deleteAll();

      initialsField.setString("");
      form.append(initialsChoice);
      initialsChoice.setSelectedIndex(0,true);
      form.append(signatureField);
      addingInitials=false;
      controller.menu.selectedIndex=controller.lastSelected;
      controller.splashScreen.midlet.showScreen(controller);
}

  }

}
