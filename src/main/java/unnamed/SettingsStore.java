/*
 * Keeps a single integer launch count in a record store and opens and closes the store around each
 * operation. The constructor creates the store and seeds it with 0 when it holds no records.
 * writeOpenCount stores the int as four bytes, overwriting the existing record or adding the first
 * one. readOpenCount decodes records into the static openCount, which callers read only after
 * calling it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore {

    private RecordStore store;
    protected static int openCount = 0;

    public SettingsStore(SplashCanvas sc) {

        try {
            store = RecordStore.openRecordStore("rateitRMS344", true);
            // This runs while the store is still open, since hasRecords queries it; a query error
            // counts as empty, so 0 gets written.
            if (!hasRecords()) {
                writeOpenCount(0);
            }
            store.closeRecordStore();
        } catch (Exception rs) {
        }
    }

    private boolean hasRecords() {
        try {
            if (store.getNumRecords() <= 0) {
                return false;
            } else {
                return true;
            }
        } catch (RecordStoreException rse) {
            System.out.println(rse);
            rse.printStackTrace();
            return false;
        }
    }

    public final void writeOpenCount(int count) {
        try {
            store = RecordStore.openRecordStore("rateitRMS344", true);
            ByteArrayOutputStream bas = new ByteArrayOutputStream();
            DataOutputStream ds;
            ds = new DataOutputStream(bas);
            ds.writeInt(count);
            ds.flush();
            byte[] b = bas.toByteArray();
            // With one or more records, the loop leaves id at the last record id the enumeration
            // returns, so the count stays in one record instead of growing the store; id starts at
            // 1 for the no-element case.
            if (store.getNumRecords() >= 1) {
                // overwrite the last record instead of adding a new one
                int id = 1;
                for (RecordEnumeration re = store.enumerateRecords(null, null, true); re.hasNextElement();) {
                    id = re.nextRecordId();
                }
                store.setRecord(id, b, 0, b.length);
            } else {
                store.addRecord(b, 0, b.length);
            }
            bas.reset();
            bas.close();
            ds.close();
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Write Setting DB=" + e);
            // Closing here keeps a failed write from leaving the store open for the next call.
            try {
                store.closeRecordStore();
            } catch (Exception closeError) {
            }
        }

    }

    public final void readOpenCount() {
        try {
            store = RecordStore.openRecordStore("rateitRMS344", true);
            byte[] b = new byte[1500];
            ByteArrayInputStream bas = new ByteArrayInputStream(b);
            DataInputStream ds = new DataInputStream(bas);
            // Record ids are read as 1 through getNumRecords, and each is decoded in turn, so
            // openCount ends with the value of the highest id read.
            for (int i = 1; i <= store.getNumRecords(); i++) {
                store.getRecord(i, b, 0);
                openCount = ds.readInt();
                // Rewinding the stream makes readInt start again at byte 0 of the buffer that the
                // next getRecord refills.
                bas.reset();
            }
            bas.close();
            ds.close();
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Read Setting DB=" + e);
        }
    }
}
