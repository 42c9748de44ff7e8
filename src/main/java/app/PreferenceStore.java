/*
 * Persists settings in two RMS record stores: one holds a single boolean flag, the other a list of
 * names, a greeting and a signature. The constructor opens both stores and seeds each one with
 * defaults when it has no records. Each save reopens its store, overwrites the record with the
 * last enumerated id (or adds the first record), and then closes the store. loadLastSettings reads
 * every record into the static fields, so the values of the last record read are the ones that
 * remain.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class PreferenceStore {

	private RecordStore initialStore;
	private RecordStore lastStore;
	// saved greeting choices
	public static String[] savedNames;
	public static String savedSignature;
	public static String savedGreeting;

	public PreferenceStore(SmsBoxCanvas owner) {
		try {
			// The true argument creates each store if it does not exist; a failure here is ignored
			// and leaves the field null.
			lastStore = RecordStore.openRecordStore("initDB111",	true);
			initialStore = RecordStore.openRecordStore("initialDB", true);
		} catch (Exception e) {
		
		}
		
		if (!hasLastRecords()) {
			// This local array shadows the static savedNames, so seeding writes the four defaults
			// to the store without setting the field.
			String[] savedNames = {"Hi","Hello","Dear","Create new"};
			saveLastSettings(savedNames.length, savedNames,"Hi"," Thanks & Regards ");
		}
		
		if (!hasInitialRecords()) {
			saveInitialFlag(true);
		}
	}

	/**
	 * Returns false on store errors too, which makes the constructor write the default flag again.
	 */
	private boolean hasInitialRecords() {
		try {
			if (initialStore.getNumRecords() <= 0)
				return false;
			else
				return true;
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			return false;
		}

	}

	private boolean hasLastRecords() {
		try {
			if (lastStore.getNumRecords() <= 0)
				return false;
			else
				return true;
		} catch (RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
			return false;
		}
	}

	
	public final void saveInitialFlag(boolean initialFlag) {
		try {
			initialStore = RecordStore.openRecordStore("initialDB",true);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
            dos.writeBoolean(initialFlag);
            
			dos.flush();
			byte data[] = bos.toByteArray();

			if (initialStore.getNumRecords() > 0) {
				// With no filter and no comparator, the loop keeps whichever id the enumeration
				// returns last; RMS does not define that order.
				RecordEnumeration enumeration = initialStore.enumerateRecords(null,null, true);
				int recordId = 1;
				while (enumeration.hasNextElement()) {
					recordId = enumeration.nextRecordId();
				}
				initialStore.setRecord(recordId, data, 0, data.length);
			} else {
				initialStore.addRecord(data, 0, data.length);
			}
			bos.reset();
			bos.close();
			dos.close();
			// The store is closed after every write, so other methods reopen it by name before
			// use.
			initialStore.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problen in Write innitial DB=" + e);
		}
	}

	public final void saveLastSettings(int savedNamesCount,String[] savedNames,String savedGreeting,String savedSignature) {
		try {
			lastStore = RecordStore.openRecordStore(
					"initDB111", true);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			// write stores only the low 8 bits, so the count must be 0 to 255; it must also equal
			// savedNames.length, because the reader reads exactly count names.
			dos.write(savedNamesCount);
			for (int j = 0; j < savedNames.length; j++) {
				dos.writeUTF(savedNames[j]);
			}
			
			// Record layout is one count byte, count UTF names, the greeting, then the signature;
			// loadLastSettings reads in this order.
			dos.writeUTF(savedGreeting);	
			dos.writeUTF(savedSignature);
			dos.flush();
			byte data[] = bos.toByteArray();

			if (lastStore.getNumRecords() > 0) {

				RecordEnumeration enumeration = lastStore.enumerateRecords(null,null, true);
				int recordId = 1;
				while (enumeration.hasNextElement()) {
					recordId = enumeration.nextRecordId();
				}

				lastStore.setRecord(recordId, data, 0, data.length);
				
				
			} else {
				lastStore.addRecord(data, 0, data.length);
				
			}
			bos.reset();
			bos.close();
			dos.close();
		
			lastStore.closeRecordStore();

		} catch (Exception e) {
		
			System.out.println("Problen in Write Last DB=" + e);
		}

	}



	public final void loadLastSettings() {

		try {
			lastStore = RecordStore.openRecordStore(
					"initDB111", true);

			// Every record is copied into this fixed 600-byte buffer; a longer record makes
			// getRecord throw, and the catch below reports it.
			byte[] data = new byte[600];
			ByteArrayInputStream bin = new ByteArrayInputStream(data);

			DataInputStream din = new DataInputStream(bin);
			
			// Record ids are read as 1 to getNumRecords(); each record overwrites the static
			// fields from the previous one.
			for (int j = 1; j <= lastStore.getNumRecords(); j++) {
				lastStore.getRecord(j, data, 0);
			
				int savedNamesCount = din.read();
				savedNames = new String[savedNamesCount];
				
				for (int k = 0; k < savedNamesCount; k++) {
					savedNames[k] = din.readUTF();
				}
				savedGreeting = din.readUTF();
				savedSignature = din.readUTF();
				// Rewinds the stream to the start of the buffer so the next record is parsed from
				// byte 0.
				bin.reset();
			}

			bin.close();
			din.close();
		
			lastStore.closeRecordStore();

		} catch (Exception e) {
			
			System.out.println("Problen in Read Last DB=" + e);
		}

	}


}
