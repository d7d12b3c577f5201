/*
 * Wraps a ComponentActivity so that each call to a() returns that activity's t() result. The
 * activity's constructor passes this object as the third argument when it builds viewModelLazy.
 */
package com.velvenor.app.ui.auth.active;

import androidx.activity.ComponentActivity;

import oc.a_2;

import pc.h_2;

public final class AuthActiveActivity$FactoryProducer extends h_2 implements a_2 {
   public final ComponentActivity $this_viewModels;

   @Override
   public Object a() {
      return $this_viewModels.t();
   }

   public AuthActiveActivity$FactoryProducer(ComponentActivity activity) {
      super(0);
      $this_viewModels = activity;
   }
}
