/*
 * Update task that does nothing: check always returns false and execute is empty.
 */
package com.syvetor.business.download.update;

import unnamed.UpdateTask;

/**
 * 不执行任何操作的任务
 */
public class NoopUpdateTask extends UpdateTask {

    @Override
    protected boolean check() throws Exception {
        return false;
    }

    @Override
    protected void execute() throws Exception {

    }
}
