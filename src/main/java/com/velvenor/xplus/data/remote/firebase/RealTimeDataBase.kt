/*
 * Listens to the "rcremote" node of the Firebase Realtime Database and logs each value it
 * receives. Because init attaches the listener, constructing an instance starts the subscription
 * at once. Each change arrives in onDataChange and is read as a String, while a cancelled read is
 * logged as a warning with its exception.
 */
package com.velvenor.xplus.data.remote.firebase

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.database
import com.google.firebase.database.getValue

class RealTimeDataBase {
    val database = Firebase.database
    val reference = database.getReference("rcremote")
    val user = reference.child("mainViewModel.getRcImg()")

    init {
        listenOnData()
    }

    fun listenOnData() {
        // The listener is on reference itself, so changes anywhere under "rcremote" trigger it,
        // not only changes on the user child.
        reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val value = dataSnapshot.getValue<String>()
                Log.d("RealTimeDataBase", "Value is: $value")
            }

            override fun onCancelled(error: DatabaseError) {
                Log.w("RealTimeDataBase", "Failed to read value.", error.toException())
            }
        })

    }

}
