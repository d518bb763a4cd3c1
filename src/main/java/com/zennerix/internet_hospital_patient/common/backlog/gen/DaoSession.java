/*
 * Holds the greenDAO session for the single ImBacklog table. The constructor clones the
 * ImBacklogDao config from the map and gives the clone its own identity scope of the given type.
 * It then registers the DAO for ImBacklog, so generic session calls such as loadAll, update and
 * delete reach it. clear() empties that identity scope.
 */
package com.zennerix.internet_hospital_patient.common.backlog.gen;

import com.zennerix.internet_hospital_patient.common.backlog.ImBacklog;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig imBacklogDaoConfig;
    private final ImBacklogDao imBacklogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        imBacklogDaoConfig = daoConfigMap.get(ImBacklogDao.class).clone();
        imBacklogDaoConfig.initIdentityScope(type);

        imBacklogDao = new ImBacklogDao(imBacklogDaoConfig, this);

        registerDao(ImBacklog.class, imBacklogDao);
    }
    
    public void clear() {
        imBacklogDaoConfig.clearIdentityScope();
    }

    public ImBacklogDao getImBacklogDao() {
        return imBacklogDao;
    }

}
