/*
 * Runs the text-message compose form and sends the chosen greeting by SMS through the Wireless
 * Messaging API. In single-recipient mode the number typed in numberField gets the message. Add
 * Contacts switches to multi mode and shows the contacts screen; a later send gives each recipient
 * in ContactsList's static arrays a message with their name, and also sends to numbers typed into
 * the fields. Send starts a thread running run, which shows a waiting alert and sends under a lock
 * on this object. It then either resets the form and returns to the occasion menu or shows a
 * failure alert over the form. Every body is built from PreferenceStore's greeting and signature
 * around OccasionCanvas.selectedText.
 */
package app;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsComposer implements Runnable,CommandListener
{

    public Command  sendCommand,backCommand;
    private Command addContactsCommand;
    public OccasionCanvas host;
    /**
     * Shown only in multi mode; run reads it as the picked names joined by ';', optionally
     * followed by one more number.
     */
    private TextField toField;
    public TextField messageField;
    /**
     * Numeric, at most 14 characters; the number used in single mode.
     */
    private TextField numberField;
    public static TextField nameField;
    private  StringItem resultItem;
    public Form composeForm;
    private static boolean firstRun = true;
    private  ContactsList contactsScreen;

    private String messageText="";
    /**
     * Static and shared by all composers; contactNumbers holds numberField's text as it was when
     * Add Contacts was pressed.
     */
    public static String phoneNumber="",contactNumbers="";
    private String result="";
    /**
     * Set when no number was available; cleared only when the failure alert is shown.
     */
    private boolean numberNotValid=false;
    // Set by any send that fails, and by an error while sending.
    private boolean sendFailed=false;

    private Thread sendThread;

    /**
     * Static; only Add Contacts changes it, setting it false.
     */
    public static boolean singleRecipient=true;

    /**
     * The form starts in single mode with numberField and messageField; toField and resultItem are
     * created but not appended.
     */
    public SmsComposer(OccasionCanvas messageSelector)
    {
        host = messageSelector;
        composeForm = new Form("Text message");        

        toField = new TextField("To:", "", 255, TextField.ANY);        
        numberField = new TextField("To:", "", 14, TextField.NUMERIC);
        composeForm.append(numberField);
        messageField = new TextField("Message", "", 160, TextField.ANY);
        composeForm.append(messageField);

        resultItem = new StringItem("SMS result", "");        

        sendCommand = new Command("Send", Command.OK, 5);
        composeForm.addCommand(sendCommand);

        addContactsCommand = new Command("Add Contacts", Command.OK, 3);
        composeForm.addCommand(addContactsCommand);
        backCommand = new Command("Back", Command.CANCEL, 2);
        composeForm.addCommand(backCommand);
        composeForm.setCommandListener(this);
    }



    private String sendSms(String recipient, String messageText)
    {        

      MessageConnection smsconn;
      String res = "Send";
      result="";

       try {
        String recip = "sms://"+recipient;
            smsconn = (MessageConnection) Connector.open(recip);

            TextMessage txtmessage = (TextMessage)smsconn.newMessage(MessageConnection.TEXT_MESSAGE);
            txtmessage.setPayloadText(messageText);
            smsconn.send(txtmessage);
            smsconn.close();
       }catch (SecurityException se)
      {
        res = "Failed";
        sendFailed = true;
        result += se.toString();
            }
        catch (Exception serr)
        {
        res = "Failed";
        sendFailed = true;
        result += serr.toString();
        }
       return res;
    }


    /**
     * Runs on sendThread; the waiting alert stays until the success or failure alert replaces it.
     */
    public final void run(){
        try{
            
            Alert MsgSend = new Alert("Message Sending...");
            MsgSend.setString("Message Sending...  Don't Press Any Key, Please Wait...");
            MsgSend.setTimeout(Alert.FOREVER);
            host.mainCanvas.splashScreen.midlet.setScreen(MsgSend);

        // Each Send starts its own thread, and the lock on this keeps their sends and flag updates
        // from interleaving.
        synchronized (this){
            // Cleared per run so an earlier failure does not block a later success.
            sendFailed=false;
            if(!singleRecipient){
                phoneNumber="";
                // A number taken from numberField on Add Contacts gets the plain message, without
                // a name.
                if(contactNumbers.length()>1){
                    messageText = PreferenceStore.savedGreeting +", "+ OccasionCanvas.selectedText +" "+ PreferenceStore.savedSignature;
                    phoneNumber = contactNumbers.trim();
                    sendSms(phoneNumber, messageText);
                }
                // Each recipient's name follows the greeting, e.g. greeting "Hi" and name "Ann"
                // give "Hi Ann, " then the text and signature. recipientNames and recipientNumbers
                // must hold at least selectedCount filled entries.
                for(int i = 0; i < ContactsList.selectedCount; i++) {


                    messageText = PreferenceStore.savedGreeting +" "+ ContactsList.recipientNames[i]+", "+ OccasionCanvas.selectedText +" "+ PreferenceStore.savedSignature;
                    phoneNumber = ContactsList.recipientNumbers[i].trim();
                    String status = sendSms(phoneNumber, messageText);
                    // sendSms cleared result on entry, so this reports only the current recipient,
                    // e.g. "RESULT:  Send-Ann-123", and resultItem ends showing the last one.
                    result = "RESULT: "+ result +" " + status +"-"+ ContactsList.recipientNames[i]+"-"+ phoneNumber;
                    resultItem.setText(result);
                        }

                 String sel="";
                   for(int i = 0; i < ContactsList.selectedCount; i++) {                    
                      sel = sel +ContactsList.recipientNames[i]+";";
                  }
                   // sel joins the picked names with ';', e.g. "Ann" and "Bob" give "Ann;Bob;",
                   // length 8. Any digits after that point in toField are sent as one more number,
                   // and a non-digit stops with an alert. With nothing picked, sel is empty and the
                   // whole of toField is that number.
                   int namesLength = sel.length();
                 //For removing seperate numbers from To: field(Phone number field)
                 if((namesLength<toField.getString().length()) && (namesLength==0 || toField.getString().charAt((namesLength-1))==';')){
                     int value=namesLength;
                     boolean error =false;
                     String strnum="";
                       // Any non-digit, a space or '+' included, stops the scan and triggers the
                       // alert.
                       while(value < toField.getString().length()){
                            if(Character.isDigit(toField.getString().charAt(value))){
                                strnum = strnum+ toField.getString().charAt(value);
                            }
                            else{
                                error =true;
                                 Alert MsgPop = new Alert("Alert");
                                 MsgPop.setString("Entered Format Not Valid!!!");
                                 MsgPop.setTimeout(2000);
                                 host.mainCanvas.splashScreen.midlet.setScreen(MsgPop);
                                break;
                            }
                        value++;
                       }
                      if(!error){
                      messageText = PreferenceStore.savedGreeting +", "+ OccasionCanvas.selectedText +" "+ PreferenceStore.savedSignature;
                       phoneNumber = strnum.trim();
                       sendSms(phoneNumber, messageText);
                      }
                 }
                 // Nothing was sent: no number typed and no contact picked.
                 if(phoneNumber.equals(""))
                     numberNotValid =true;

                }   //For single recipeint false
            else if(singleRecipient){

                // Single mode sends the plain message, with no name, to whatever numberField
                // holds; an empty field only sets numberNotValid.
                messageText = PreferenceStore.savedGreeting +", "+ OccasionCanvas.selectedText +" "+ PreferenceStore.savedSignature;
                phoneNumber = numberField.getString();
                if(phoneNumber.equals("")){
                    numberNotValid =true;
                    }
                else{
                String status = sendSms(phoneNumber, messageText);
                // Status and number are joined with no separator, e.g. "RESULT:  Send12345".
                result = "RESULT: "+ result +" " + status + phoneNumber;
                resultItem.setText(result);       
                }
            }
            }

          }catch(Exception exsc){
            // Any exception while sending counts as a failure, so the failure alert follows.
            sendFailed=true;
        }

        try{
            // Success is reported only when the number was not flagged and no send failed.
            if(!numberNotValid && !sendFailed){
            // Recipient state is cleared before returnToMenu rebuilds the form with its two
            // single-mode fields.
            composeForm.deleteAll();
            toField.setString("");
            numberField.setString("");

            // Recipient arrays are reset to 50 empty slots, none of them picked.
            ContactsList.recipientNames = new String[50];
            ContactsList.recipientNumbers = new String[50];
            ContactsList.selectedCount = 0;
            // returnToMenu shows the occasion canvas first, so the success alert appears over it.
            returnToMenu();

            Alert MsgSuc = new Alert("Alert");
            MsgSuc.setString("Message Sent Successfully...");
            MsgSuc.setTimeout(2000);
            host.mainCanvas.splashScreen.midlet.setScreen(MsgSuc);
            }
            else{
                // Cleared so the next Send starts without it.
                numberNotValid=false;
                Alert MsgFail = new Alert("Alert");
                // sendFailed takes precedence when both flags are set.
                MsgFail.setString(sendFailed ? "Message Sending Failed!!!" : "Enter Valid Number!!!");
                MsgFail.setTimeout(2000);
                // The form goes back first, so the one alert returns to it.
                host.mainCanvas.splashScreen.midlet.setScreen(composeForm);
                host.mainCanvas.splashScreen.midlet.setScreen(MsgFail);
                    }


        }catch(Exception ex){
     
        }
    }     

    /**
     * Rebuilds the occasion menu for the current group and occasion, gives every message the same
     * occasion icon, and restores the single-mode form. It then shows the occasion canvas again
     * with its timer restarted.
     */
    private void returnToMenu(){
        System.out.println("BACK ");
        Image messageIcons[] = new Image[host.messages.length];
        for (int i = 0; i < host.messages.length; i++) {
            // optionIndex picks the icon group (0 personal, 1 national, 2 festival); any other
            // value leaves every icon null.
            if(SmsBoxCanvas.optionIndex ==0){
                messageIcons[i] = ImageLoader.personalIcons[host.occasion];
            }
            else if(SmsBoxCanvas.optionIndex ==1){
                messageIcons[i] = ImageLoader.nationalIcons[host.occasion];
            }
            else if(SmsBoxCanvas.optionIndex ==2){
                messageIcons[i] = ImageLoader.festivalIcons[host.occasion];
            }

        }
        // The menu height is passed as 320 regardless of the canvas height.
        host.mainCanvas.menu.setup(OccasionCatalog.OCCASION_NAMES[SmsBoxCanvas.optionIndex][host.occasion], host.messages, messageIcons, host.getWidth(), 320);
        host.mainCanvas.menu.selectedIndex = 0;

        OccasionCanvas.subMenuOpen = true;
        OccasionCanvas.browsing = true;

        composeForm.deleteAll();
        composeForm.append(numberField);
        composeForm.append(messageField);
        toField.setString("");
        numberField.setString("");
        resultItem.setText("");        
        messageField.setString("");
        host.startTimer();
        host.mainCanvas.menu.selectedIndex = 0;
        host.mainCanvas.menu.scrollOffset=0;
        host.mainCanvas.splashScreen.midlet.setScreen(host);
    }


  /**
   * Back returns to the menu, Add Contacts switches to multi mode, and Send moves the sending onto
   * a new thread so the command callback returns at once.
   */
  public final void commandAction(Command c, Displayable s)
    {
        if (c == backCommand) {
            try{
                returnToMenu();

            }catch(Exception bcr){
            }
        }
        else  if(c == addContactsCommand){
            try{
            singleRecipient=false;
            if(numberField.toString().length()>1)
                contactNumbers = numberField.getString();
            else
                contactNumbers ="";

            // The form swaps numberField for toField, the field run reads in multi mode.
            composeForm.deleteAll();
            composeForm.append(toField);
            composeForm.append(messageField);
              // The first Add Contacts creates ContactsList, which reads the phone and shows itself
              // when done. Later ones rebuild the ChoiceGroup from the static names without
              // rereading and drop earlier picks. A new compose form, or names still null, reads
              // the contacts again.
              if(firstRun){
                  firstRun = false;
                    contactsScreen = new ContactsList(this);
                }
              else if(contactsScreen != null && ContactsList.names != null){
                contactsScreen.contactList = new ChoiceGroup("Contacts NAme", Choice.MULTIPLE, ContactsList.names, null);
                contactsScreen.deleteAll();
                contactsScreen.append(contactsScreen.contactList);
                host.mainCanvas.splashScreen.midlet.setScreen(contactsScreen);
              }
              else{
                contactsScreen = new ContactsList(this);

                }
            
            }catch(Exception ex){
                }
        }

        else if (c == sendCommand)
        {
          try{

            // A new thread for each Send; the synchronized block in run keeps concurrent sends
            // apart.
            sendThread = new Thread(this);
            sendThread.start();

          }catch(Exception exs){
            
          } }

    }

}
