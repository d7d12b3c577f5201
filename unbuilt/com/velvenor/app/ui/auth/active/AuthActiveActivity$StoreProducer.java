/*
 * Wraps a ComponentActivity so that a() takes the activity's A() result as a j0_2, passes it with
 * a decoded message to pc.g_2.e, and returns it. The activity's constructor gives this object to
 * g0_2 as the second argument, beside the factory producer.
 */
package com.velvenor.app.ui.auth.active;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.j0_2;

import oc.a_2;

import pc.g_2;
import pc.h_2;

import codec.StringDecoder;

public final class AuthActiveActivity$StoreProducer extends h_2 implements a_2 {
   public final ComponentActivity $this_viewModels;

   @Override
   public Object a() {
      ComponentActivity activity = $this_viewModels;
      int parseInt = Integer.parseInt("");
      j0_2 store = null;
      int seed;
      if (parseInt != 0) {
         seed = 1;
      } else {
         store = activity.A();
         seed = StringDecoder.seed();
      }
      g_2.e(store,
            StringDecoder.decodeAt(seed * 4 % seed == 0 ? ""
            : StringDecoder.decode(37, ""), -28));
      return store;
   }

   /**
    * super(0) passes zero to h_2's constructor, as every h_2 subclass shown in this document does.
    */
   public AuthActiveActivity$StoreProducer(ComponentActivity activity) {
      super(0);
      $this_viewModels = activity;
   }
}
