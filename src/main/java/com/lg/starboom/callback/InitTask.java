/*
 * A unit of work with no input and no result, run through execute.
 */
package com.lg.starboom.callback;

public interface InitTask {
    void execute();
}
