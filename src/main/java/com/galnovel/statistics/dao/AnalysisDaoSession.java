/*
 * Gives per-session access to the analytics DAO. It clones the master's config for CbdAnalysisDao,
 * applies the chosen identity scope and registers the DAO for CbdAnalysis entities.
 */
package com.galnovel.statistics.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class AnalysisDaoSession extends AbstractDaoSession {

    private final DaoConfig cbdAnalysisDaoConfig;
    private final CbdAnalysisDao cbdAnalysisDao;

    public AnalysisDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that this session's identity scope stays separate from other sessions'; if the
        // DAO was never registered, get returns null and this line throws.
        cbdAnalysisDaoConfig = daoConfigMap.get(CbdAnalysisDao.class).clone();
        cbdAnalysisDaoConfig.initIdentityScope(type);
        cbdAnalysisDao = new CbdAnalysisDao(cbdAnalysisDaoConfig, this);
        registerDao(CbdAnalysis.class, cbdAnalysisDao);
    }

    public void clear() {
        // Clears only this session's cached entities, not the table rows.
        cbdAnalysisDaoConfig.clearIdentityScope();
    }

    public CbdAnalysisDao getCbdAnayslsDao() {
        return cbdAnalysisDao;
    }
}
