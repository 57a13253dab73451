/*
 * Saves the level-unlock table in one RMS record and reads it back into the static levelUnlocked
 * array that LevelSelectCanvas reads. Each method opens the named store, creating it if it does
 * not exist, does its work and closes it again. The record holds one boolean, one int, then one
 * boolean per level, so save and load must agree on that order and on the 60-entry length.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingsStore
{
	private RecordStore rs;

	/**
	 * Every level is locked until loadSettings fills this array from a record.
	 */
	public static boolean levelUnlocked[] = new boolean[60];

	public SettingsStore(MainMenu mainMenu)
	{
		try
		{
			// Opening with create set to true ensures the store exists before any save or load.
			rs = RecordStore.openRecordStore("vmsV00012344", true);
		}
		catch (Exception e)
		{
		}
		try
		{
			hasRecords();
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
		}
	}

	private boolean hasRecords()
	{
		try
		{
			if (rs.getNumRecords() > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (RecordStoreException rse)
		{
			System.out.println(rse);
			rse.printStackTrace();
			return false;
		}
	}

	public final void saveSettings(boolean sfx, int currentLevel, boolean[] levelUnlock)
	{
		try
		{

			// Init the db connection
			rs = RecordStore.openRecordStore("vmsV00012344", true);

			ByteArrayOutputStream bas = new ByteArrayOutputStream();

			DataOutputStream bos = new DataOutputStream(bas);

			// sfx slot is always written as true
			bos.writeBoolean(true);
			// With 60 levels a record is 1 + 4 + 60 = 65 bytes, since writeBoolean writes one byte
			// and writeInt writes four.
			bos.writeInt(currentLevel);

			for (int i = 0; i < levelUnlock.length; i++)
			{
				bos.writeBoolean(levelUnlock[i]);
			}
			bos.flush();
			byte[] bData = bas.toByteArray();
			// Overwrite the last record if there is one, otherwise add a new one
			if (rs.getNumRecords() >= 1)
			{
				// Walks the record ids and keeps the last one, then overwrites that record, so
				// repeated saves do not add new records.
				RecordEnumeration re = rs.enumerateRecords(null, null, true);
				int id = 1;
				while (re.hasNextElement())
				{
					id = re.nextRecordId();
				}
				rs.setRecord(id, bData, 0, bData.length);
			}
			else
			{
				rs.addRecord(bData, 0, bData.length);
			}

			bas.reset();
			bas.close();
			bos.close();
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("Problen in Write Setting DB=" + e);
			try
			{
				rs.closeRecordStore();
			}
			catch (Exception closeError)
			{
			}
		}

	}

	public final void loadSettings()
	{
		try
		{

			// Init the db connection

			rs = RecordStore.openRecordStore("vmsV00012344", true);

			// The 1500-byte buffer is reused for every record, and getRecord throws if a record is
			// larger than the buffer.
			byte[] recData = new byte[1500];

			ByteArrayInputStream bas = new ByteArrayInputStream(recData);
			DataInputStream inputData = new DataInputStream(bas);

			// Read every record; the last one read wins
			for (int i = 1; i <= rs.getNumRecords(); i++)
			{
				rs.getRecord(i, recData, 0);

				// The sfx flag and level number are read only to move past them to the unlock
				// flags.
				inputData.readBoolean();
				inputData.readInt();
				for (int j = 0; j < levelUnlocked.length; j++)
				{
					levelUnlocked[j] = inputData.readBoolean();
				}

				// reset moves the stream back to byte 0 so the next record is parsed from its
				// start.
				bas.reset();
			}

			bas.close();
			inputData.close();
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			System.out.println("Problen in Read Setting DB=" + e);
		}
	}

}
