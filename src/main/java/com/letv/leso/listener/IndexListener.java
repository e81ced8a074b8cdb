/*
 * Callback that receives a single integer index through onIndex.
 */
package com.letv.leso.listener;

public interface IndexListener {

    public void onIndex(int index);
}
