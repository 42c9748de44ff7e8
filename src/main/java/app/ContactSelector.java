/*
 * Shows the picked contacts as a list and, once confirmed, resolves one phone number per contact
 * into the host's recipientNames and recipientNumbers arrays. processContacts walks forward from
 * currentIndex. A contact whose numbers string splits on ":" into more than one entry pauses the
 * walk by showing a chooser list, and commandAction resumes it after a pick. When the last contact
 * is resolved, showFinalForm rebuilds the composer's form with the joined names and the message
 * field and shows it. The okCommand starts processing only while the static confirmPending flag is
 * set.
 */
package app;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

public final class ContactSelector implements CommandListener {

	List selectedList;

	private Command okCommand;

	private Command backCommand;

	private Command okSubCommand;

	private Command backSubCommand;

	private ContactsList host;

	/**
	 * True while the number chooser is on screen; the ok/select branch of commandAction stores a
	 * number only when this is set.
	 */
	private boolean isDlgActive = false;

	private List dialogList;

	/**
	 * Index of the contact being resolved; processContacts starts its loop here and commandAction
	 * advances it after a pick.
	 */
	private int currentIndex = 0;

	/**
	 * Collects each visited name followed by ";", e.g. "Ann;Bob;"; nothing in this class resets
	 * it, so it grows across calls.
	 */
	private String allNames = "";

	/**
	 * Set outside this class; commandAction clears it before starting processContacts, so one
	 * confirmation starts one pass.
	 */
	public static boolean confirmPending = false;

	/** Create the "Selected Contacts" list. */
	public ContactSelector(ContactsList host) {
		this.host = host;

		selectedList = new List("Selected Contacts", List.IMPLICIT,
				host.selectedNames, null);

		backCommand = new Command("Back", Command.BACK, 2);
		okCommand = new Command("Ok", Command.OK, 4);

		// The chooser list gets its own Command objects so commandAction can tell chooser actions
		// from actions on the selected-contacts list by identity.
		backSubCommand = new Command("Back", Command.BACK, 2);
		okSubCommand = new Command("Ok", Command.OK, 4);
		
		selectedList.addCommand(okCommand);
		selectedList.addCommand(backCommand);
		selectedList.setCommandListener(this);

	}

	public final void processContacts() {
		
		for (int index = currentIndex; index < host.selectedNames.length; index++) {
			
			// split drops empty pieces, so "111::222" gives two entries and opens the chooser,
			// while "555" gives one entry stored directly.
			String[] numbers = ResourceReader.split(host.selectedNumbers[index],":");
			
			host.recipientNames[index] = host.selectedNames[index];
			allNames = allNames + host.recipientNames[index] + ";";

			if (numbers.length > 1) {
				currentIndex = index;
				dialogList = new List(host.recipientNames[index],
						List.IMPLICIT, numbers, null);

				
				dialogList.addCommand(okSubCommand);
				dialogList.addCommand(backSubCommand);
				dialogList.setCommandListener(this);

				host.composer.host.mainCanvas.splashScreen.midlet.setScreen(dialogList);
				isDlgActive = true;
				// The break leaves the remaining contacts for commandAction, which calls
				// processContacts again from currentIndex + 1 after the user picks.
				break;

			} else {
				currentIndex = index;
				isDlgActive = false;
				host.recipientNumbers[index] = numbers[0];

				// The final form is shown here only when the last contact has a single number; if
				// the last one needs the chooser, commandAction shows it instead.
				if (currentIndex >= (host.selectedNames.length - 1))
				 
					showFinalForm();
			}

		}
	}

	private  void showFinalForm() {
		System.out.println("from Contact Final 1111");
		for(int i=0;i<host.recipientNames.length;i++){
			System.out.println(" Final Name===="+ host.recipientNames[i]);
			System.out.println(" Final Number===="+ host.recipientNumbers[i]);
		}
		host.composer.composeForm.deleteAll();
		// The old form's items are removed and a new Form replaces it, so the composer's commands
		// and listener must be attached again below.
		host.composer.composeForm = new Form("Text message");

		// Numbers already typed in the composer are placed ahead of the picked names when that
		// string is longer than two characters.
		if(SmsComposer.contactNumbers.length()>2)
			allNames = SmsComposer.contactNumbers +";"+allNames;
		
		// At least 150 characters, and room for all the names however many are picked.
		SmsComposer.nameField = new TextField("", allNames,Math.max(150, allNames.length()),TextField.UNEDITABLE );
		host.composer.composeForm.append(SmsComposer.nameField);
		host.composer.composeForm.append(host.composer.messageField);
	
		host.composer.composeForm.addCommand(host.composer.sendCommand);
		host.composer.composeForm.addCommand(host.composer.backCommand);
		host.composer.composeForm.setCommandListener(host.composer);
		host.composer.host.mainCanvas.splashScreen.midlet.setScreen(host.composer.composeForm);

	}

	public final void commandAction(Command c, Displayable d) {
		// List.SELECT_COMMAND from either list is caught here first, so the later okCommand branch
		// is reached only by okCommand itself.
		if (c == okSubCommand || c == List.SELECT_COMMAND) {
			if (isDlgActive) {
				isDlgActive = false;
				// The entry picked in the chooser becomes the number of the contact the walk
				// paused on.
				host.recipientNumbers[currentIndex] = dialogList
						.getString(dialogList.getSelectedIndex());
				
				currentIndex++;
				if (currentIndex < host.selectedNames.length) {
					
					processContacts();

				}
				else{

					showFinalForm();
				}
				
			}
		} else if (c == backSubCommand) {
			
			// Going back from the chooser leaves currentIndex and isDlgActive as they were.
			host.composer.host.mainCanvas.splashScreen.midlet.setScreen(host);
		
		}else if(c== okCommand || c == List.SELECT_COMMAND){
			if(confirmPending){
				confirmPending=false;
				processContacts();	
			}
		}else if(c == backCommand){
			host.composer.host.mainCanvas.splashScreen.midlet.setScreen(host);
		}
	}
}
