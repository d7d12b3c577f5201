package com.velvenor.xplus.rc

/**
 * Interface for components that can handle remote actions
 */
interface RemoteActionListener {
    /**
     * Called when a remote action is received
     * @param action The name of the action to perform (from RemoteActions)
     */
    fun onRemoteActionReceived(action: String)
}
