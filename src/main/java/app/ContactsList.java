/*
 * Builds a multi-select form of the phone's contacts and hands the picked names and numbers on for
 * sending. The constructor starts a thread whose run shows a waiting alert and reads each contact
 * through the PIM API into a name-to-numbers table. It then copies that table into the static
 * names and numbers arrays, sorts both by name in step, and shows itself. On Ok, commandAction
 * copies the checked rows into selectedNames and selectedNumbers, sizes the static recipient
 * arrays to the pick count, and passes control to a ContactSelector. The static names, recipient
 * arrays and selectedCount are read by SmsComposer when it sends.
 */
package app;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.pim.Contact;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMItem;
import javax.microedition.pim.PIMList;

  public final class ContactsList extends Form implements Runnable,CommandListener {

    private PIM pim;
    private PIMList pimList;
    private Enumeration contactEnumeration;
    /**
     * Scratch values for the contact being read; both go back to empty after each contact is
     * stored.
     */
    private String currentName = "", currentValues = "";
    /**
     * Maps a formatted name to that contact's numbers, each followed by ':'; cleared once the
     * arrays are built from it.
     */
    private Hashtable contactMap;
    /**
     * Sorted contact names; numbers holds the matching number string at the same index, and the
     * ChoiceGroup rows follow the same order.
     */
    public static String[] names;
    private static String[] numbers;
    /**
     * Allocated on Ok with one slot per picked contact; this class never writes their entries, and
     * SmsComposer reads them up to selectedCount.
     */
    public static String[] recipientNames,recipientNumbers;
    public String[] selectedNames,selectedNumbers;
    /**
     * Rows checked at the last Ok; SmsComposer sends to that many recipients and resets it to 0
     * after a successful send.
     */
    public static int selectedCount = 0;
    public ChoiceGroup contactList;
    private Thread loaderThread = null;

    private Command backCommand = new Command("Back", Command.CANCEL, 2);
    private Command okCommand = new Command("Ok", Command.OK, 4);   
    private ContactSelector selector;
    public SmsComposer composer;

    /**
     * The form comes back empty because the thread fills it; run then switches the display to it,
     * reaching the MIDlet through composer.host.mainCanvas.splashScreen.midlet, so that chain must
     * be set up on prevscreen.
     */
    public ContactsList(SmsComposer prevscreen) {
        super("Contacts List");
        composer = prevscreen;
        pim = PIM.getInstance();              
        contactMap = new Hashtable(300);
        loaderThread = new Thread(this);
        loaderThread.start();

        addCommand(okCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }


    public final void run() {
        try {
            Alert MsgGreet = new Alert("Reading Contacts");
            MsgGreet.setString("Reading Contacts...  Don't Press Any Key, Please Wait...");
            // Alert.FOREVER keeps the alert up until run replaces it with this form.
            MsgGreet.setTimeout(Alert.FOREVER);
            composer.host.mainCanvas.splashScreen.midlet.setScreen(MsgGreet);

            try {
                // Opened read-only; any failure in this block, a refused permission included, is
                // caught below and leaves the table holding whatever was read so far.
                pimList = (PIMList) pim.openPIMList(PIM.CONTACT_LIST, PIM.READ_ONLY);
                contactEnumeration = pimList.items();
                while (contactEnumeration.hasMoreElements()) {
                    PIMItem pimItem = (PIMItem) contactEnumeration.nextElement();
                    if (pimList.isSupportedField(Contact.FORMATTED_NAME)) {
                        if (pimItem.countValues(Contact.FORMATTED_NAME) > 0) {
                            currentName = pimItem.getString(Contact.FORMATTED_NAME, 0);
                        }
                    }

                    if (pimList.isSupportedField(Contact.TEL)) {
                        if (pimItem.countValues(Contact.TEL) > 0) {
                            // Each number gets a trailing ':', so a contact with numbers a and b
                            // is stored as "a:b:".
                            for (int i = 0; i < pimItem.countValues(Contact.TEL); i++) {
                                String mobileNo = pimItem.getString(Contact.TEL, i);
                                currentValues = currentValues + mobileNo +":" ;
                            }
                        }
                    }
                    // Keyed by name, so contacts that share a formatted name overwrite each other.
                    // A contact without one is stored under the empty name.
                    contactMap.put(currentName, currentValues);                    
                    // Reset so the next contact starts empty rather than inheriting this one's
                    // name or numbers.
                    currentValues = "";
                    currentName = "";
                }
                pimList.close();
            }catch(Exception err){
                System.out.println("In Read PIM="+err);
            }

            try{
            // One slot per distinct name in the table, filled in Hashtable key order before
            // sorting.
            names = new String[contactMap.size()];
            numbers = new String[contactMap.size()];
            int c=0;
            Enumeration hashKeys = contactMap.keys();
             while (hashKeys.hasMoreElements()) {
                  String key = (String)hashKeys.nextElement();
                  names[c] = key;
                  String value = (String)contactMap.get(key);
                  numbers[c] = value;
                  c++;
               }

                // Pairwise compare-and-swap sort by String.compareTo, moving numbers with names so
                // index i stays one contact; e.g. ["Bob","Ann"] becomes ["Ann","Bob"] with their
                // number strings swapped too. Upper-case letters sort before lower-case.
                for (int m= 0; m < names.length; m++)
                {
                   for (int a = m+1; a < names.length; a++)
                   {
                      if (names[m].compareTo(names[a]) > 0)
                      {
                         String swap=names[m];
                         names[m] = names[a];
                         names[a] = swap;

                         String swapNumber=numbers[m];
                         numbers[m] = numbers[a];
                         numbers[a] = swapNumber;

                      }
                   }
                }
                System.out.println("contacts Len==="+names.length);
                // An empty table still yields a ChoiceGroup, only with a title saying why it has
                // no rows.
                if(names.length<=0){
                    contactList = new ChoiceGroup("Phone memory empty or security issues", Choice.MULTIPLE, names, null);
                }
                 else  if(names.length>0){
                    contactList = new ChoiceGroup("", Choice.MULTIPLE, names, null);
                 }

                // The table is dropped once names and numbers hold its data.
                contactMap.clear();               
            }catch(Exception er){
                System.out.println("In Hashtable List creation="+er);
            }

        // contactList stays null only when building the arrays or the group threw; a text field
        // asking for permissions takes its place.
        if(contactList != null){
            append(contactList);
        }
        else if(contactList == null){
            TextField securityField = new TextField("Message", "", 160, TextField.ANY);
            securityField.setString("Security Problem in Reading Contacts, Please give Security permissions...");
            append(securityField);
        }

        // Replaces the waiting alert with the finished form.
        composer.host.mainCanvas.splashScreen.midlet.setScreen(this);
        System.gc();

        }catch(Exception ex1){
        }
    }


    /**
     * Back returns to the compose form and leaves any earlier selection untouched; Ok gathers the
     * checked rows.
     */
    public final void commandAction(Command c, Displayable s)
    {
        if (c == backCommand) {
            try{
            composer.host.mainCanvas.splashScreen.midlet.setScreen(composer.composeForm);

            }catch(Exception bcex){
            }
        }
        else if(c == okCommand){
         try{           
          selectedCount = 0;             
         // Room for every contact of the list to be picked.
         String sel[] = new String [contactList.size()];
         String selnum[] = new String [contactList.size()];

          // Checked rows are packed to the front in list order, e.g. rows 0 and 2 checked give sel
          // [names[0], names[2], null] and selectedCount 2.
          for(int i = 0; i < contactList.size(); i++) {
            if(contactList.isSelected(i)) {
            sel[selectedCount] = names[i];
            selnum[selectedCount] = numbers[i];
            selectedCount++;
                }
            }


            // Copies trimmed to exactly the pick count.
            selectedNames = new String [selectedCount];
            selectedNumbers = new String [selectedCount];
            for(int i = 0; i < selectedCount; i++) {
                selectedNames[i]=sel[i];
                selectedNumbers[i]=selnum[i];
                    }

            recipientNames = new String [selectedCount];
            recipientNumbers = new String [selectedCount];


            // processContacts is called only if the new selector has a selectedList;
            // confirmPending is set before that call.
            selector = new ContactSelector(this);
            ContactSelector.confirmPending = true;
            if(selector != null && selector.selectedList != null){
                selector.processContacts();                
            }

        }catch(Exception okex){
            System.out.println("In OK list populate="+okex);
        }

        }

    }


}
