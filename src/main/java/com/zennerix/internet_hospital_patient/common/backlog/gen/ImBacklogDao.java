/*
 * Maps ImBacklog objects to rows of the IM_BACKLOG table for greenDAO, keyed by the Long id in the
 * _id column. The Properties ordinals 0 to 10 fix the column positions: bindValues writes field n
 * to statement parameter n+1, and readEntity reads field n from cursor column offset+n. These
 * places and createTable must therefore keep the same order. Null object fields are left unbound
 * and stored as NULL, while the two primitive ids are always written, and after an insert the new
 * row id is copied back into the entity.
 */
package com.zennerix.internet_hospital_patient.common.backlog.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zennerix.internet_hospital_patient.common.backlog.ImBacklog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IM_BACKLOG".
*/
public class ImBacklogDao extends AbstractDao<ImBacklog, Long> {

    /**
     * The same table name is written out literally in createTable and dropTable, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "IM_BACKLOG";

    /**
     * Properties of entity ImBacklog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position; only Id is flagged as primary key, and it maps to
         * the _id column rather than to a name derived from the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property DoctorId = new Property(2, long.class, "doctorId", false, "DOCTOR_ID");
        public final static Property PatientId = new Property(3, long.class, "patientId", false, "PATIENT_ID");
        public final static Property GroupId = new Property(4, String.class, "groupId", false, "GROUP_ID");
        public final static Property DoctorUniformId = new Property(5, String.class, "doctorUniformId", false, "DOCTOR_UNIFORM_ID");
        public final static Property PatientUniformId = new Property(6, String.class, "patientUniformId", false, "PATIENT_UNIFORM_ID");
        public final static Property AdminUniformId = new Property(7, String.class, "adminUniformId", false, "ADMIN_UNIFORM_ID");
        public final static Property ExtensionJson = new Property(8, String.class, "extensionJson", false, "EXTENSION_JSON");
        public final static Property IntroduceJson = new Property(9, String.class, "introduceJson", false, "INTRODUCE_JSON");
        public final static Property SendMsg = new Property(10, String.class, "sendMsg", false, "SEND_MSG");
    }


    public ImBacklogDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds the DAO through this constructor, with the cloned config.
     */
    public ImBacklogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is and its columns are not
        // altered.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with the id unbound gets a new
        // row id that is never reused; DOCTOR_ID and PATIENT_ID are NOT NULL to match the
        // primitive long fields.
        db.execSQL("CREATE TABLE " + constraint + "\"IM_BACKLOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT," + // 1: account
                "\"DOCTOR_ID\" INTEGER NOT NULL ," + // 2: doctorId
                "\"PATIENT_ID\" INTEGER NOT NULL ," + // 3: patientId
                "\"GROUP_ID\" TEXT," + // 4: groupId
                "\"DOCTOR_UNIFORM_ID\" TEXT," + // 5: doctorUniformId
                "\"PATIENT_UNIFORM_ID\" TEXT," + // 6: patientUniformId
                "\"ADMIN_UNIFORM_ID\" TEXT," + // 7: adminUniformId
                "\"EXTENSION_JSON\" TEXT," + // 8: extensionJson
                "\"INTRODUCE_JSON\" TEXT," + // 9: introduceJson
                "\"SEND_MSG\" TEXT);"); // 10: sendMsg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IM_BACKLOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImBacklog entity) {
        // The statement is reused, and a null field skips its bind; clearing first makes such a
        // field NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        // Primitive fields have no null case and are always bound, so a doctorId or patientId that
        // was never set is stored as 0.
        stmt.bindLong(3, entity.getDoctorId());
        stmt.bindLong(4, entity.getPatientId());
 
        // An empty group id is bound as empty text, not NULL; readers that use TextUtils.isEmpty
        // treat both the same.
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
 
        String doctorUniformId = entity.getDoctorUniformId();
        if (doctorUniformId != null) {
            stmt.bindString(6, doctorUniformId);
        }
 
        String patientUniformId = entity.getPatientUniformId();
        if (patientUniformId != null) {
            stmt.bindString(7, patientUniformId);
        }
 
        String adminUniformId = entity.getAdminUniformId();
        if (adminUniformId != null) {
            stmt.bindString(8, adminUniformId);
        }
 
        String extensionJson = entity.getExtensionJson();
        if (extensionJson != null) {
            stmt.bindString(9, extensionJson);
        }
 
        String introduceJson = entity.getIntroduceJson();
        if (introduceJson != null) {
            stmt.bindString(10, introduceJson);
        }
 
        String sendMsg = entity.getSendMsg();
        if (sendMsg != null) {
            stmt.bindString(11, sendMsg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImBacklog entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
        stmt.bindLong(3, entity.getDoctorId());
        stmt.bindLong(4, entity.getPatientId());
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(5, groupId);
        }
 
        String doctorUniformId = entity.getDoctorUniformId();
        if (doctorUniformId != null) {
            stmt.bindString(6, doctorUniformId);
        }
 
        String patientUniformId = entity.getPatientUniformId();
        if (patientUniformId != null) {
            stmt.bindString(7, patientUniformId);
        }
 
        String adminUniformId = entity.getAdminUniformId();
        if (adminUniformId != null) {
            stmt.bindString(8, adminUniformId);
        }
 
        String extensionJson = entity.getExtensionJson();
        if (extensionJson != null) {
            stmt.bindString(9, extensionJson);
        }
 
        String introduceJson = entity.getIntroduceJson();
        if (introduceJson != null) {
            stmt.bindString(10, introduceJson);
        }
 
        String sendMsg = entity.getSendMsg();
        if (sendMsg != null) {
            stmt.bindString(11, sendMsg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to every column index, so for a row whose columns start at position 3
        // the id is read from column 3 and sendMsg from column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImBacklog readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before it is read, so a NULL column becomes
        // a null field.
        ImBacklog entity = new ImBacklog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // account
            cursor.getLong(offset + 2), // doctorId
            cursor.getLong(offset + 3), // patientId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // doctorUniformId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // patientUniformId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // adminUniformId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extensionJson
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // introduceJson
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // sendMsg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImBacklog entity, int offset) {
        // Refills an existing instance field by field instead of creating one, with the same
        // column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDoctorId(cursor.getLong(offset + 2));
        entity.setPatientId(cursor.getLong(offset + 3));
        entity.setGroupId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDoctorUniformId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPatientUniformId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAdminUniformId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtensionJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIntroduceJson(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendMsg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImBacklog entity, long rowId) {
        // With an INTEGER PRIMARY KEY the row id is the key value, so it is written straight into
        // the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImBacklog entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey below.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImBacklog entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() on this DAO, which BacklogService relies on to save group
        // id changes.
        return true;
    }
    
}
