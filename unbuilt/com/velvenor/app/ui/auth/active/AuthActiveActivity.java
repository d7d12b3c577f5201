/*
 * Runs the activation-code login screen: onCreate picks a layout, stores and registers a device
 * identifier, observes the view model's state and tries any saved code. submitActiveCode starts an
 * intro clip from a raw resource and launches SubmitActiveCodeCoroutine in the view model's scope,
 * or hands ConnectionError to the state when com.blankj d_2.a() returns false. renderState reacts
 * to each AuthState; Success sets authSucceeded and the player's ended state sets playbackEnded,
 * and whichever arrives second calls openLivePlayer. That method asks for two permissions, then
 * starts LivePlayerActivity and finishes; onStop and the error states release the player.
 */
package com.velvenor.app.ui.auth.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.w_2;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoListener;
import com.velvilia.app.R;
import com.velvenor.app.XPlusApplication;
import com.velvenor.app.ui.live.LivePlayerActivity;
import com.velvenor.app.utils.AppUtils;

import screens.BaseActivity;
import screens.RawDataSourceFactory;
import screens.SaveActiveCodeCoroutine;
import screens.StateObserver;
import screens.SubmitActiveCodeCoroutine;
import screens.ViewClickListener;

import hc.d_2;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import helpers.AuthState;
import helpers.LocaleWrapper;
import helpers.UiHelper;

import codec.StringDecoder;

import prefs.PreferenceStore;

import wc.v_2;

/**
 * The activity is its own ExoPlayer event and video listener, registered on the player in
 * submitActiveCode and removed in releasePlayer. The two td.c_2 interfaces are the callback type
 * handed to td.c_2.b in onRequestPermissionsResult.
 */
public final class AuthActiveActivity extends BaseActivity implements Player.EventListener, VideoListener, td.c_2.a_2,
      td.c_2.b_2 {
   public static final int $stable;
   /**
    * Must be assigned before getPreferenceStore is called, because that getter ends in throw null
    * when this field is null.
    */
   public PreferenceStore preferenceStore;
   /**
    * Set only when renderState handles AuthState.Success. Together with playbackEnded it gates
    * openLivePlayer, so the live player waits for both the login result and the end of the intro
    * clip, in either order.
    */
   public boolean authSucceeded;
   /**
    * Set in onPlayerStateChanged when the player reports state 4, Player.STATE_ENDED.
    */
   public boolean playbackEnded;
   /**
    * Each submitActiveCode call creates a new player here, and releasePlayer sets the field back
    * to null; releasePlayer uses that null check to decide whether there is anything to tear down.
    */
   public SimpleExoPlayer player;
   /**
    * Found by id in submitActiveCode and possibly null, so every use of it in this class checks
    * for null first.
    */
   public SimpleExoPlayerView playerView;
   /**
    * View-model holder built in the constructor from the AuthActiveViewModel class reference, the
    * store producer and the factory producer; getViewModel reads it through getValue.
    */
   public final d_2 viewModelLazy;
   /**
    * Each view delegate wraps a lookup whose a() calls findViewById. They are read only from
    * onCreate after setContentView, or from later callbacks, so the layout exists when a lookup
    * runs.
    */
   public final d_2 progressBar$delegate;
   public final d_2 loginLayout$delegate;
   public final d_2 activeEditText$delegate;
   public final d_2 loginTextView$delegate;
   public final d_2 scanImageView$delegate;

   static {
      $stable = 0;
      new BitSet();
   }

   /**
    * Builds a two-element permission array from decoded strings. When td.c_2.a returns true for a
    * copy of it, the system time is set at once. Otherwise a request is built with a decoded
    * rationale, the platform OK and Cancel labels, and request code 1, which matches the td.a_2(1)
    * annotation on this method.
    */
   @td.a_2(1)
   private final void checkPermission() {
      String[] perms = new String[2];
      int firstSeed = StringDecoder.nextSeed();
      perms[0] = StringDecoder.decode(1421,
            firstSeed * 3 % firstSeed == 0 ? ""
            : StringDecoder.decode(70, ""));
      int secondSeed = StringDecoder.nextSeed();
      String fallback = secondSeed * 2 % secondSeed == 0 ? "" : StringDecoder.decode(88, "");
      int step = 5;
      String secondPerm = StringDecoder.decode(5, fallback);
      int rationaleSeed = 1;
      perms[1] = secondPerm;
      // A true result runs setAlarmTime directly. A false result sends the request object to
      // td.c_2.c, and the answer comes back later through onRequestPermissionsResult.
      if (td.c_2.a(this, Arrays.copyOf(perms, 2))) {
         setAlarmTime();
      } else {
         int rationaleKey;
         if (Integer.parseInt("") != 0) {
            step = 9;
            rationaleKey = 1;
         } else {
            rationaleKey = -31;
         }
         int multiplier;
         int divisor;
         if (step != 0) {
            rationaleSeed = StringDecoder.nextSeed();
            multiplier = 4;
            divisor = rationaleSeed;
         } else {
            multiplier = 1;
            divisor = 1;
         }
         String rationale = StringDecoder.decode(rationaleKey,
               rationaleSeed * multiplier % divisor == 0 ? ""
               : StringDecoder.decodeAt("", 110));
         String[] requested = Arrays.copyOf(perms, 2);
         ud.e_2 helper = ud.e_2.c(this);
         // The decoded rationale takes precedence; R.string.rationale_ask is used only when decode
         // returns null.
         String rationaleText = rationale == null ? helper.b().getString(R.string.rationale_ask) : rationale;
         String positive = helper.b().getString(android.R.string.ok);
         String negative = helper.b().getString(android.R.string.cancel);
         td.c_2.c(new pub.devrel.easypermissions.a_2(helper, requested, 1, rationaleText, positive, negative, -1, null));
      }
   }

   /**
    * First resets the screen for every state: the progress bar is hidden (4 is View.INVISIBLE) and
    * the login layout is shown (0 is View.VISIBLE). It then adjusts the screen for Loading,
    * Success, Error or ConnectionError; any other state keeps that reset.
    */
   public final void renderState(AuthState state) {
      ProgressBar progressBar = (ProgressBar) progressBar$delegate.getValue();
      int parseInt = Integer.parseInt("");
      String errorMessage = null;
      AuthActiveActivity fallbackActivity = null;
      int hideStep;
      AuthActiveActivity layoutOwner;
      if (parseInt != 0) {
         hideStep = 5;
         layoutOwner = null;
      } else {
         progressBar.setVisibility(4);
         hideStep = 2;
         layoutOwner = this;
      }
      int messageKey = 0;
      if (hideStep != 0) {
         layoutOwner.getLoginLayout().setVisibility(0);
      }
      // Loading shows the spinner and removes the login form from the layout (8 is View.GONE)
      // while the request runs.
      if (pc.g_2.a(state, AuthState.Loading.INSTANCE)) {
         ProgressBar loadingBar = (ProgressBar) progressBar$delegate.getValue();
         if (Integer.parseInt("") == 0) {
            loadingBar.setVisibility(0);
            fallbackActivity = this;
         }
         fallbackActivity.getLoginLayout().setVisibility(8);
      } else if (state instanceof AuthState.Success) {
         LinearLayout layout = getLoginLayout();
         AuthActiveActivity successOwner;
         if (Integer.parseInt("") != 0) {
            successOwner = null;
         } else {
            layout.setVisibility(8);
            successOwner = this;
         }
         int missingSeed = 1;
         successOwner.authSucceeded = true;
         // getPreferenceStore() is called only for its null check; the preferences themselves come
         // from the static PreferenceStore.preferences field.
         getPreferenceStore();
         SharedPreferences preferences = PreferenceStore.preferences;
         // With no SharedPreferences instance, pc.g_2.n is given a decoded message and throw null
         // raises a NullPointerException, so no success handling happens.
         if (preferences == null) {
            int missingKey;
            if (Integer.parseInt("") != 0) {
               missingKey = 1;
            } else {
               missingSeed = StringDecoder.nextSeed();
               missingKey = 81;
            }
            pc.g_2.n(StringDecoder.decode(missingKey, missingSeed * 2 % missingSeed == 0 ? "" : StringDecoder.decodeAt("", 123)));
            throw null;
         }
         int flagKey;
         int flagSeed;
         if (Integer.parseInt("") != 0) {
            flagKey = 1;
            flagSeed = 1;
         } else {
            flagKey = 33;
            flagSeed = StringDecoder.nextSeed();
         }
         if (preferences.getBoolean(StringDecoder.decode(flagKey, flagSeed * 4 % flagSeed == 0 ? "" : StringDecoder.decodeAt("", 28)), true)) {
            String savedCode = getPreferenceStore().getActiveCode();
            // A null saved code skips the coroutine; the flags and the live-player check below
            // still run.
            if (savedCode != null) {
               AuthActiveViewModel model = getViewModel();
               Objects.requireNonNull(model);
               int checkSeed = StringDecoder.nextSeed();
               StringDecoder.decode(130, checkSeed * 2 % checkSeed != 0 ? StringDecoder.decodeAt("", 93) : "");
               int launchStep;
               v_2 scope;
               if (Integer.parseInt("") != 0) {
                  launchStep = 10;
                  scope = null;
               } else {
                  scope = f.g_2.g(model);
                  launchStep = 14;
               }
               vc.d_2.f(scope, null, null, launchStep != 0 ? new SaveActiveCodeCoroutine(model, savedCode, null) : null, 3, null);
            }
         }
         // Handles the order where the intro clip ended before the login result arrived;
         // onPlayerStateChanged handles the reverse order.
         if (playbackEnded && authSucceeded) {
            openLivePlayer();
         }
      } else if (state instanceof AuthState.Error) {
         AuthState.Error error = (AuthState.Error) state;
         if (error.message != null) {
            UiHelper.showMessage(Integer.parseInt("") == 0 ? this : fallbackActivity, error.message);
         }
         releasePlayer();
         getLoginLayout().setVisibility(0);
      } else if (pc.g_2.a(state, AuthState.ConnectionError.INSTANCE)) {
         releasePlayer();
         g.h_2 host;
         if (Integer.parseInt("") != 0) {
            host = null;
         } else {
            host = this;
         }
         Resources resources = host.getResources();
         if (Integer.parseInt("") == 0) {
            errorMessage = resources.getString(R.string.connection_error);
            messageKey = 48;
         }
         messageKey += 116;
         int messageSeed = StringDecoder.nextSeed();
         pc.g_2.e(errorMessage,
               StringDecoder.decode(messageKey,
               messageSeed * 4 % messageSeed != 0 ? StringDecoder.decodeAt("", 21)
               : ""));
         UiHelper.showMessage(host, errorMessage);
      }
   }

   /**
    * Wraps the incoming context with the locale read from a new PreferenceStore built over the
    * application context. The application singleton is used because this runs before onCreate, so
    * resources load in the stored language from the start.
    */
   @Override
   public void attachBaseContext(Context context) {
      LocaleWrapper.Companion companion = LocaleWrapper.Companion;
      Context applicationContext = XPlusApplication.Companion.getInstance().getApplicationContext();
      int seed = StringDecoder.nextSeed();
      pc.g_2.e(applicationContext,
            StringDecoder.decode(3,
            seed * 2 % seed == 0 ? "" : StringDecoder.decode(116, "")));
      super.attachBaseContext(companion.wrap(context, new PreferenceStore(applicationContext).getLocale()));
   }

   /**
    * Reads the code box and passes the text through vc.m_2.U. A result of length zero shows
    * invalid_active_code and returns before any player is created. Otherwise it picks the device
    * id, plays the intro clip, and submits the code with the device identifiers.
    */
   public final void submitActiveCode() {
      String zeroText = "";
      int parseInt = Integer.parseInt("");
      int launchStep = 15;
      String errorText = null;
      SubmitActiveCodeCoroutine noCoroutine = null;
      int readStep;
      String rawInput;
      if (parseInt != 0) {
         readStep = 15;
         rawInput = null;
      } else {
         rawInput = getActiveEditText().getText().toString();
         readStep = 13;
      }
      String code = readStep != 0 ? vc.m_2.U(rawInput).toString() : rawInput;
      int length = code.length();
      int videoStep = 0;
      int errorSeed = 1;
      int errorFactor = 2;
      int resourceStep = 6;
      if ((length == 0 ? 1 : 0) != 0) {
         String blank;
         Resources resources;
         int messageId;
         if (Integer.parseInt("") != 0) {
            resourceStep = 11;
            blank = "";
            resources = null;
            messageId = 1;
         } else {
            resources = getResources();
            messageId = R.string.invalid_active_code;
            blank = "";
         }
         if (resourceStep != 0) {
            errorText = resources.getString(messageId);
         } else {
            zeroText = blank;
         }
         int errorDivisor;
         if (Integer.parseInt(zeroText) != 0) {
            errorDivisor = 1;
            errorFactor = 1;
         } else {
            errorSeed = StringDecoder.seed();
            errorDivisor = errorSeed;
         }
         pc.g_2.e(errorText,
               StringDecoder.decodeAt(errorSeed * errorFactor % errorDivisor == 0 ? ""
               : StringDecoder.decodeAt("", 73), 5));
         UiHelper.showMessage(this, errorText);
         return;
      }
      AppUtils appUtils = AppUtils.INSTANCE;
      // On SDK levels above 29 (Android 10 is API 29), AppUtils.serialFallback becomes the device
      // id; lower levels take the value of com.blankj b_2.b().
      AppUtils.deviceId = Build.VERSION.SDK_INT > 29 ? AppUtils.serialFallback
            : com.blankj.utilcode.util.b_2.b();
      // Plays the intro clip while the code is being checked.
      SimpleExoPlayerView foundView = (SimpleExoPlayerView) (Integer.parseInt("") != 0 ? null
            : findViewById(R.id.playerView));
      playerView = foundView;
      if (foundView != null) {
         foundView.setVisibility(0);
      }
      // Builds a new SimpleExoPlayer with extension renderer mode 2,
      // DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER, and attaches it to the view when
      // the view was found.
      SimpleExoPlayer newPlayer = player = new SimpleExoPlayer.Builder(this,
            new DefaultRenderersFactory(this).setExtensionRendererMode(2)).build();
      PlayerView attachView = playerView;
      if (attachView != null) {
         attachView.setPlayer(newPlayer);
      }
      // The source is opened before it is wrapped, so source.getUri() below returns the opened raw
      // resource URI for the media source. If open throws, the exception is printed and setup
      // continues.
      DataSpec spec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.login_intro));
      RawResourceDataSource source = new RawResourceDataSource(this);
      try {
         source.open(spec);
      } catch (RawResourceDataSource.RawResourceDataSourceException e) {
         e.printStackTrace();
      }
      RawDataSourceFactory factory = new RawDataSourceFactory(source);
      int sourceParse = Integer.parseInt("");
      String listenerZero = "";
      int prepareStep;
      ExtractorMediaSource mediaSource;
      String prepareZero;
      if (sourceParse != 0) {
         prepareStep = 15;
         prepareZero = "";
         mediaSource = null;
      } else {
         // The clip is read as MP4 through Mp4Extractor.FACTORY, using the RawDataSourceFactory
         // built over the source opened above.
         mediaSource = new ExtractorMediaSource(source.getUri(), factory, Mp4Extractor.FACTORY, null, null);
         prepareStep = 14;
         prepareZero = "";
      }
      AuthActiveActivity prepareOwner;
      if (prepareStep != 0) {
         prepareStep = 0;
         prepareOwner = this;
         prepareZero = "";
      } else {
         prepareStep += 9;
         mediaSource = null;
         prepareOwner = null;
      }
      SimpleExoPlayer preparingPlayer;
      if (Integer.parseInt(prepareZero) != 0) {
         prepareStep += 7;
         preparingPlayer = null;
      } else {
         preparingPlayer = prepareOwner.player;
         pc.g_2.d(preparingPlayer);
         prepareStep += 6;
         prepareZero = "";
      }
      AuthActiveActivity playOwner;
      if (prepareStep != 0) {
         preparingPlayer.prepare(mediaSource);
         playOwner = this;
         prepareZero = "";
      } else {
         playOwner = null;
      }
      SimpleExoPlayer startingPlayer;
      if (Integer.parseInt(prepareZero) != 0) {
         startingPlayer = null;
      } else {
         startingPlayer = playOwner.player;
         pc.g_2.d(startingPlayer);
      }
      // setPlayWhenReady(true) makes playback start as soon as preparation finishes, and
      // setUseController(false) hides the transport controls.
      startingPlayer.setPlayWhenReady(true);
      PlayerView controllerView = playerView;
      if (controllerView != null) {
         controllerView.setUseController(false);
      }
      SimpleExoPlayer listeningPlayer = player;
      int listenerStep;
      AuthActiveActivity eventListener;
      if (Integer.parseInt("") != 0) {
         listenerStep = 6;
         listenerZero = "";
         eventListener = null;
      } else {
         pc.g_2.d(listeningPlayer);
         listenerStep = 4;
         eventListener = this;
      }
      AuthActiveActivity videoOwner;
      if (listenerStep != 0) {
         // Registers this activity for player state changes, which drive playbackEnded, and for
         // video events.
         listeningPlayer.addListener(eventListener);
         videoOwner = this;
         listenerZero = "";
      } else {
         videoStep = listenerStep + 7;
         videoOwner = null;
      }
      SimpleExoPlayer videoPlayer;
      if (Integer.parseInt(listenerZero) != 0) {
         videoStep += 15;
         videoPlayer = null;
      } else {
         videoPlayer = videoOwner.player;
         pc.g_2.d(videoPlayer);
         videoStep += 14;
      }
      if (videoStep != 0) {
         videoPlayer.addVideoListener(this);
      }
      PlayerView resizeView = playerView;
      if (resizeView != null) {
         // Resize mode 3 is AspectRatioFrameLayout.RESIZE_MODE_FILL and scaling mode 2 is
         // C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING, so the clip covers the whole view.
         resizeView.setResizeMode(3);
      }
      SimpleExoPlayer scalingPlayer = player;
      pc.g_2.d(scalingPlayer);
      scalingPlayer.setVideoScalingMode(2);
      AuthActiveViewModel model = getViewModel();
      AppUtils utils = AppUtils.INSTANCE;
      // Reads back the device id chosen above and passes it with a decoded message to pc.g_2.e
      // before submission.
      String deviceId = AppUtils.deviceId;
      int idSeed = StringDecoder.seed();
      pc.g_2.e(deviceId,
            StringDecoder.decodeAt(idSeed * 3 % idSeed == 0 ? ""
            : StringDecoder.decodeAt("", 5), 56));
      String fallbackId = AppUtils.serialFallback;
      int argSeed = StringDecoder.seed();
      String decodedArg = StringDecoder.decodeAt(argSeed * 3 % argSeed != 0 ? StringDecoder.decode(52, "") : "", 137);
      Objects.requireNonNull(model);
      int codeSeed = StringDecoder.nextSeed();
      int codeCheck = h0_2.a(114,
            codeSeed * 4 % codeSeed == 0 ? "" : StringDecoder.decode(29, ""), code);
      int idCheck = h0_2.a(-81, codeCheck * 4 % codeCheck != 0 ? StringDecoder.decode(26, "") : "", deviceId);
      int fallbackCheck = h0_2.a(6, idCheck * 4 % idCheck != 0 ? StringDecoder.decode(59, "") : "", fallbackId);
      pc.g_2.f(decodedArg, StringDecoder.decode(71, fallbackCheck * 5 % fallbackCheck == 0 ? "" : StringDecoder.decodeAt("", 94)));
      // When com.blankj d_2.a() returns true, SubmitActiveCodeCoroutine runs in the view model's
      // scope with the code, the device id, serialFallback and the decoded argument. Otherwise
      // ConnectionError goes to the view model's state through l, and renderState handles it
      // through the observer. The intro clip has already started in both cases.
      if (com.blankj.utilcode.util.d_2.a()) {
         v_2 scope;
         if (Integer.parseInt("") != 0) {
            launchStep = 6;
            scope = null;
         } else {
            scope = f.g_2.g(model);
         }
         vc.d_2.f(scope, null, null, launchStep != 0 ? new SubmitActiveCodeCoroutine(model, code, deviceId, fallbackId, decodedArg, null) : noCoroutine, 3, null);
      } else {
         model.state.l(AuthState.ConnectionError.INSTANCE);
      }
   }

   /**
    * Acts only on request code 49374. An OK result (-1 is Activity.RESULT_OK) is unpacked from six
    * extras under decoded keys into z9.b_2; any other result code gives an empty z9.b_2. When a
    * result exists, its field a goes into the code box and the code is submitted as if typed.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (Integer.parseInt("") == 0) {
         super.onActivityResult(requestCode, resultCode, data);
      }
      Collection<String> formats = z9.a_2.e;
      Integer absent = null;
      z9.b_2 result = null;
      if (requestCode == 49374) {
         if (resultCode == -1) {
            int firstSeed = StringDecoder.nextSeed();
            String firstText = data.getStringExtra(StringDecoder.decode(42,
                  firstSeed * 3 % firstSeed == 0 ? "" : StringDecoder.decodeAt("", 51)));
            int secondSeed = StringDecoder.nextSeed();
            String secondText = data.getStringExtra(StringDecoder.decode(118,
                  secondSeed * 4 % secondSeed == 0 ? ""
                  : StringDecoder.decodeAt("", 108)));
            int bytesSeed = StringDecoder.nextSeed();
            byte[] bytes = data.getByteArrayExtra(StringDecoder.decode(46,
                  bytesSeed * 3 % bytesSeed == 0 ? ""
                  : StringDecoder.decode(57, "")));
            int numberSeed = StringDecoder.nextSeed();
            int numberExtra = data.getIntExtra(StringDecoder.decode(4,
                  numberSeed * 5 % numberSeed == 0 ? "" : StringDecoder.decodeAt("", 49)), Integer.MIN_VALUE);
            // Integer.MIN_VALUE is the default that marks the int extra as missing, so a stored
            // MIN_VALUE also comes out as null.
            Integer number = numberExtra != Integer.MIN_VALUE ? Integer.valueOf(numberExtra) : absent;
            int thirdSeed = StringDecoder.nextSeed();
            String thirdText = data.getStringExtra(StringDecoder.decode(2623,
                  thirdSeed * 5 % thirdSeed != 0 ? StringDecoder.decode(117, "")
                  : ""));
            int fourthSeed = StringDecoder.nextSeed();
            String fourthText = data.getStringExtra(StringDecoder.decode(46,
                  fourthSeed * 3 % fourthSeed != 0 ? StringDecoder.decodeAt("", 67)
                  : ""));
            result = new z9.b_2(firstText, secondText, bytes, number, thirdText, fourthText);
         } else {
            result = new z9.b_2();
         }
      }
      if (result != null) {
         getActiveEditText().setText(result.a);
         submitActiveCode();
      }
   }

   /**
    * Compares UiHelper.deviceType(this) with AppUtils.Status.Codes.loggedIn: a match loads
    * activity_auth_active_phone, and anything else loads activity_auth_active. Both branches store
    * a device id, register an id with AppUtils, observe the view model's state, try the saved
    * code, and connect the login text to a click listener.
    */
   @Override
   @SuppressLint("SourceLockedOrientationActivity")
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      int deviceType = UiHelper.deviceType(this);
      int loggedIn = AppUtils.Status.Codes.loggedIn;
      w_2 stateData = null;
      String serial = null;
      int phoneStep = 15;
      int tvStep = 8;
      int idMultiplier = 5;
      int tvSeed = 1;
      String emptyText = "";
      String zeroText = "";
      TextView loginView;
      ViewClickListener loginListener;
      if (deviceType == loggedIn) {
         String layoutZero;
         if (Integer.parseInt("") != 0) {
            layoutZero = "";
         } else {
            setContentView(R.layout.activity_auth_active_phone);
            phoneStep = 6;
            layoutZero = "";
         }
         String androidId;
         PreferenceStore store;
         if (phoneStep != 0) {
            store = getPreferenceStore();
            // The phone branch stores com.blankj b_2.a() as the device id, registers a fresh
            // b_2.a() value with AppUtils, and then stores b_2.a() once more. Each value first
            // goes to pc.g_2.e with a decoded message.
            androidId = com.blankj.utilcode.util.b_2.a();
            phoneStep = 0;
            layoutZero = "";
         } else {
            phoneStep += 10;
            store = null;
            androidId = null;
         }
         int idKey;
         if (Integer.parseInt(layoutZero) != 0) {
            phoneStep += 8;
            idKey = 1;
         } else {
            phoneStep += 5;
            idKey = 5;
         }
         int idSeed;
         int idDivisor;
         int idFactor;
         if (phoneStep != 0) {
            idSeed = StringDecoder.nextSeed();
            idDivisor = idSeed;
            idFactor = 4;
         } else {
            idSeed = 1;
            idDivisor = 1;
            idFactor = 1;
         }
         String idMessage = StringDecoder.decode(idKey,
               idSeed * idFactor % idDivisor != 0 ? StringDecoder.decode(116, "")
               : "");
         int registerStep;
         AppUtils appUtils;
         String registerZero;
         if (Integer.parseInt("") != 0) {
            registerStep = 5;
            appUtils = null;
            registerZero = "";
         } else {
            pc.g_2.e(androidId, idMessage);
            store.setDeviceId(androidId);
            appUtils = AppUtils.INSTANCE;
            registerZero = "";
            registerStep = 9;
         }
         String registerId;
         int registerKey;
         if (registerStep != 0) {
            registerId = com.blankj.utilcode.util.b_2.a();
            registerZero = "";
            registerKey = 101;
         } else {
            registerId = null;
            registerKey = 0;
         }
         int registerSeed;
         if (Integer.parseInt(registerZero) != 0) {
            registerSeed = 1;
            registerKey = 1;
         } else {
            registerKey += 98;
            registerSeed = StringDecoder.nextSeed();
         }
         String registerMessage = StringDecoder.decode(registerKey,
               registerSeed * 5 % registerSeed != 0 ? StringDecoder.decode(72, "") : "");
         AuthActiveActivity storeOwner;
         String storeZero;
         int storeStep;
         if (Integer.parseInt("") != 0) {
            storeStep = 6;
            storeOwner = null;
            storeZero = "";
         } else {
            pc.g_2.e(registerId, registerMessage);
            appUtils.register(registerId);
            storeStep = 7;
            storeOwner = this;
            storeZero = "";
         }
         PreferenceStore deviceStore;
         String deviceId;
         if (storeStep != 0) {
            deviceStore = storeOwner.getPreferenceStore();
            deviceId = com.blankj.utilcode.util.b_2.a();
            storeZero = "";
            storeStep = 0;
         } else {
            storeStep += 12;
            deviceStore = null;
            deviceId = null;
         }
         int deviceKey;
         if (Integer.parseInt(storeZero) != 0) {
            storeStep += 7;
            deviceKey = 1;
         } else {
            deviceKey = 169;
            storeStep += 8;
         }
         int deviceSeed;
         int deviceDivisor;
         if (storeStep != 0) {
            deviceSeed = StringDecoder.nextSeed();
            deviceDivisor = deviceSeed;
         } else {
            deviceSeed = 1;
            idMultiplier = 1;
            deviceDivisor = 1;
         }
         String deviceMessage = StringDecoder.decode(deviceKey,
               deviceSeed * idMultiplier % deviceDivisor == 0 ? ""
               : StringDecoder.decode(13,
               ""));
         int scanStep;
         AuthActiveActivity scanOwner;
         if (Integer.parseInt("") != 0) {
            scanStep = 4;
            scanOwner = null;
            emptyText = "";
         } else {
            pc.g_2.e(deviceId, deviceMessage);
            deviceStore.setDeviceId(deviceId);
            scanStep = 14;
            scanOwner = this;
         }
         AuthActiveViewModel model;
         int observeStep;
         if (scanStep != 0) {
            ((ImageView) scanOwner.scanImageView$delegate.getValue()).setOnClickListener(new ViewClickListener(scanOwner, 1));
            model = getViewModel();
            observeStep = 0;
         } else {
            observeStep = scanStep + 7;
            model = null;
            zeroText = emptyText;
         }
         AuthActiveActivity observeOwner;
         if (Integer.parseInt(zeroText) != 0) {
            observeStep += 4;
            observeOwner = null;
         } else {
            stateData = model.state;
            observeStep += 8;
            observeOwner = this;
         }
         if (observeStep != 0) {
            stateData.f(observeOwner, new StateObserver(this, 1));
         }
         // Runs after the observer is attached, so any state change caused by an automatic
         // submission reaches renderState.
         autoFillSavedCode();
         loginView = (TextView) loginTextView$delegate.getValue();
         loginListener = new ViewClickListener(this, 0);
      } else {
         if (Integer.parseInt("") == 0) {
            setContentView(R.layout.activity_auth_active);
         }
         // This branch reads the static preferences directly; a null instance ends in throw null
         // after pc.g_2.n.
         getPreferenceStore();
         SharedPreferences preferences = PreferenceStore.preferences;
         if (preferences == null) {
            int prefKey;
            if (Integer.parseInt("") != 0) {
               prefKey = 1;
            } else {
               tvSeed = StringDecoder.nextSeed();
               prefKey = 99;
            }
            pc.g_2.n(StringDecoder.decode(prefKey,
                  tvSeed * 3 % tvSeed != 0 ? StringDecoder.decodeAt("", 19)
                  : ""));
            throw null;
         }
         int codeSeed;
         int codeDivisor;
         int codeKey;
         if (Integer.parseInt("") != 0) {
            codeSeed = 1;
            codeDivisor = 1;
            codeKey = 1;
         } else {
            codeSeed = StringDecoder.nextSeed();
            codeKey = 6;
            codeDivisor = codeSeed;
         }
         String savedId = preferences.getString(StringDecoder.decode(codeKey, codeSeed * 3 % codeDivisor != 0 ? StringDecoder.decodeAt("", 45) : ""), "");
         pc.g_2.d(savedId);
         // An empty string under the decoded key, where the default is "", causes Build.SERIAL to
         // be stored as the device id.
         if ((savedId.length() == 0 ? 1 : 0) != 0) {
            PreferenceStore serialStore = getPreferenceStore();
            int serialValue;
            int serialStep;
            if (Integer.parseInt("") != 0) {
               serialValue = 256;
               serialStep = 5;
            } else {
               serial = Build.SERIAL;
               serialValue = 403;
               serialStep = 2;
            }
            int serialKey;
            int serialSeed;
            if (serialStep != 0) {
               // Integer division: 403 / 129 is 3.
               serialKey = serialValue / 129;
               serialSeed = StringDecoder.nextSeed();
            } else {
               serialKey = 1;
               serialSeed = 1;
            }
            pc.g_2.e(serial,
                  StringDecoder.decode(serialKey,
                  serialSeed * 2 % serialSeed != 0 ? StringDecoder.decode(64, "") : ""));
            serialStore.setDeviceId(serial);
         }
         AppUtils appUtils = AppUtils.INSTANCE;
         int lowerStep;
         int lowerKey;
         String deviceSerial;
         if (Integer.parseInt("") != 0) {
            deviceSerial = null;
            lowerStep = 14;
            lowerKey = 0;
         } else {
            deviceSerial = Build.SERIAL;
            lowerStep = 6;
            lowerKey = -43;
         }
         int lowerSeed;
         if (lowerStep != 0) {
            lowerKey -= 12;
            lowerSeed = StringDecoder.nextSeed();
         } else {
            lowerSeed = 1;
            lowerKey = 1;
         }
         String lowerMessage = StringDecoder.decode(lowerKey, lowerSeed * 4 % lowerSeed == 0 ? "" : StringDecoder.decode(30, ""));
         int caseStep;
         String caseZero;
         if (Integer.parseInt("") != 0) {
            caseStep = 13;
            caseZero = "";
         } else {
            pc.g_2.e(deviceSerial, lowerMessage);
            // The serial is lowercased with Locale.ROOT, so the comparison below does not depend
            // on the device language, for example the Turkish dotless i.
            deviceSerial = deviceSerial.toLowerCase(Locale.ROOT);
            caseStep = 15;
            caseZero = "";
         }
         int checkBase;
         String checkedSerial;
         int checkOffset;
         if (caseStep != 0) {
            checkBase = -53;
            checkedSerial = deviceSerial;
            caseZero = "";
            checkOffset = 31;
         } else {
            checkBase = 0;
            checkedSerial = null;
            checkOffset = 0;
         }
         int checkKey;
         int checkSeed;
         int checkDivisor;
         if (Integer.parseInt(caseZero) != 0) {
            checkKey = 1;
            checkSeed = 1;
            checkDivisor = 1;
         } else {
            checkKey = checkBase - checkOffset;
            checkSeed = StringDecoder.nextSeed();
            checkDivisor = checkSeed;
         }
         String checkMessage = StringDecoder.decode(checkKey,
               checkSeed * 3 % checkDivisor != 0 ? StringDecoder.decodeAt("", 67)
               : "");
         int matchValue;
         int matchStep;
         if (Integer.parseInt("") != 0) {
            matchValue = 256;
            deviceSerial = null;
            matchStep = 9;
         } else {
            pc.g_2.e(checkedSerial, checkMessage);
            matchStep = 8;
            matchValue = 1050;
         }
         int matchKey;
         int matchSeed;
         if (matchStep != 0) {
            // Integer division: 1050 / 167 is 6.
            matchKey = matchValue / 167;
            matchSeed = StringDecoder.nextSeed();
         } else {
            matchKey = 1;
            matchSeed = 1;
         }
         String registeredId;
         // vc.m_2.y compares the lowercased serial with a decoded string, passing false and 2 as
         // the last arguments. A true result builds the registered id from com.blankj b_2.a() plus
         // a decoded suffix through e_2.a on the builder; otherwise the raw Build.SERIAL is
         // registered.
         if (vc.m_2.y(deviceSerial, StringDecoder.decode(matchKey, matchSeed * 4 % matchSeed == 0 ? "" : StringDecoder.decodeAt("", 110)), false, 2)) {
            StringBuilder builder = new StringBuilder();
            int suffixKey;
            int suffixStep;
            if (Integer.parseInt("") != 0) {
               suffixKey = 0;
               suffixStep = 12;
            } else {
               builder.append(com.blankj.utilcode.util.b_2.a());
               suffixKey = -45;
               suffixStep = 13;
            }
            if (suffixStep != 0) {
               suffixKey += 23;
               tvSeed = StringDecoder.nextSeed();
            } else {
               suffixKey = 1;
            }
            registeredId = android.support.v4.media.e_2.a(suffixKey,
                  tvSeed * 3 % tvSeed != 0 ? StringDecoder.decodeAt("", 78) : "", builder);
         } else {
            registeredId = Build.SERIAL;
            int serialMessageKey = Integer.parseInt("") == 0 ? 156 : tvSeed;
            int serialMessageSeed = StringDecoder.nextSeed();
            pc.g_2.e(registeredId,
                  StringDecoder.decode(serialMessageKey,
                  serialMessageSeed * 2 % serialMessageSeed == 0 ? ""
                  : StringDecoder.decodeAt("", 113)));
         }
         // AppUtils.register receives whichever id was chosen above. The preference store's device
         // id is then set to AppUtils.serialFallback, which replaces any value stored from
         // Build.SERIAL earlier in this branch.
         appUtils.register(registeredId);
         PreferenceStore fallbackStore;
         String fallbackId;
         if (Integer.parseInt("") != 0) {
            fallbackStore = null;
            fallbackId = null;
            tvStep = 5;
            emptyText = "";
         } else {
            fallbackStore = getPreferenceStore();
            fallbackId = AppUtils.serialFallback;
         }
         AuthActiveViewModel model;
         int observeStep;
         if (tvStep != 0) {
            fallbackStore.setDeviceId(fallbackId);
            model = getViewModel();
            observeStep = 0;
         } else {
            observeStep = tvStep + 15;
            model = null;
            zeroText = emptyText;
         }
         AuthActiveActivity owner;
         LiveData data;
         if (Integer.parseInt(zeroText) != 0) {
            observeStep += 13;
            owner = null;
            data = null;
         } else {
            data = model.state;
            observeStep += 10;
            owner = this;
         }
         if (observeStep != 0) {
            data.f(owner, new StateObserver(this, 0));
         }
         autoFillSavedCode();
         loginView = (TextView) loginTextView$delegate.getValue();
         loginListener = new ViewClickListener(this, 0);
      }
      // Both branches finish by connecting the login text to a ViewClickListener built with
      // argument 0.
      loginView.setOnClickListener(loginListener);
   }

   /**
    * Builds the view-model holder from the class reference and the two producers, then one
    * delegate per view; each local lookup class's a() calls findViewById with its own id.
    */
   public AuthActiveActivity() {
      AuthActiveActivity$FactoryProducer factoryProducer = new AuthActiveActivity$FactoryProducer(this);
      viewModelLazy = new g0_2<>(pc.m_2.a(AuthActiveViewModel.class), new AuthActiveActivity$StoreProducer(this), factoryProducer);
      // Views are looked up lazily on first use.
      final class ProgressBarLookup extends pc.h_2 implements oc.a_2 {
         @Override
         public Object a() {
            return (ProgressBar) AuthActiveActivity.this.findViewById(R.id.progress);
         }

         public ProgressBarLookup() {
            super(0);
         }
      }
      progressBar$delegate = StringDecoder.lazyValue(new ProgressBarLookup());
      final class LoginLayoutLookup extends pc.h_2 implements oc.a_2 {
         @Override
         public Object a() {
            return (LinearLayout) AuthActiveActivity.this.findViewById(R.id.loginEtLayout);
         }

         public LoginLayoutLookup() {
            super(0);
         }
      }
      loginLayout$delegate = StringDecoder.lazyValue(new LoginLayoutLookup());
      final class ActiveEditTextLookup extends pc.h_2 implements oc.a_2 {
         @Override
         public Object a() {
            return (EditText) AuthActiveActivity.this.findViewById(R.id.activeEt);
         }

         public ActiveEditTextLookup() {
            super(0);
         }
      }
      activeEditText$delegate = StringDecoder.lazyValue(new ActiveEditTextLookup());
      final class LoginTextViewLookup extends pc.h_2 implements oc.a_2 {
         @Override
         public Object a() {
            return (TextView) AuthActiveActivity.this.findViewById(R.id.loginTV);
         }

         public LoginTextViewLookup() {
            super(0);
         }
      }
      loginTextView$delegate = StringDecoder.lazyValue(new LoginTextViewLookup());
      final class ScanImageViewLookup extends pc.h_2 implements oc.a_2 {
         @Override
         public Object a() {
            return (ImageView) AuthActiveActivity.this.findViewById(R.id.scanTV);
         }

         public ScanImageViewLookup() {
            super(0);
         }
      }
      scanImageView$delegate = StringDecoder.lazyValue(new ScanImageViewLookup());
   }

   /**
    * Only a saved code that is neither null nor empty fills the code box and calls
    * submitActiveCode. A null or empty code leaves the form as it is for manual entry.
    */
   public final void autoFillSavedCode() {
      CharSequence savedCode = getPreferenceStore().getActiveCode();
      if ((savedCode != null && savedCode.length() != 0 ? 0 : 1) == 0) {
         getActiveEditText().setText(Integer.parseInt("") != 0 ? null : getPreferenceStore().getActiveCode());
         submitActiveCode();
      }
   }

   public final EditText getActiveEditText() {
      return (EditText) activeEditText$delegate.getValue();
   }

   public final LinearLayout getLoginLayout() {
      return (LinearLayout) loginLayout$delegate.getValue();
   }

   /**
    * Returns the preferenceStore field. When the field is null, a decoded message goes to pc.g_2.n
    * and throw null raises a NullPointerException, so every caller depends on the field having
    * been assigned first.
    */
   public final PreferenceStore getPreferenceStore() {
      PreferenceStore store = preferenceStore;
      if (store == null) {
         int seed = StringDecoder.seed();
         pc.g_2.n(StringDecoder.decodeAt(seed * 3 % seed != 0 ? StringDecoder.decode(52, "")
               : "", 3843));
         throw null;
      }
      return store;
   }

   /**
    * Reads viewModelLazy, whose store and factory producers call A() and t() on this activity.
    */
   public final AuthActiveViewModel getViewModel() {
      return (AuthActiveViewModel) viewModelLazy.getValue();
   }

   /**
    * Does nothing when no player exists, so calls from Error, ConnectionError and onStop can
    * follow one another. Otherwise it hides the view (8 is View.GONE), removes both listeners,
    * releases the player and clears the field.
    */
   public final void releasePlayer() {
      if (player != null) {
         PlayerView hiddenView = playerView;
         if (hiddenView != null) {
            hiddenView.setVisibility(8);
         }
         SimpleExoPlayer current = player;
         String zeroText = "";
         int parseInt = Integer.parseInt("");
         String carriedText = "";
         String removeZero;
         AuthActiveActivity listenerOwner;
         int removeStep;
         if (parseInt != 0) {
            removeZero = "";
            listenerOwner = null;
            removeStep = 15;
         } else {
            pc.g_2.d(current);
            removeStep = 2;
            listenerOwner = this;
            removeZero = "";
         }
         int videoStep;
         AuthActiveActivity videoOwner;
         if (removeStep != 0) {
            current.removeListener(listenerOwner);
            videoStep = 0;
            videoOwner = this;
            removeZero = "";
         } else {
            videoStep = removeStep + 10;
            videoOwner = null;
         }
         SimpleExoPlayer videoPlayer;
         if (Integer.parseInt(removeZero) != 0) {
            videoStep += 7;
            videoPlayer = null;
            carriedText = removeZero;
         } else {
            videoPlayer = videoOwner.player;
            pc.g_2.d(videoPlayer);
            videoStep += 15;
         }
         if (videoStep != 0) {
            videoPlayer.removeVideoListener(this);
         } else {
            zeroText = carriedText;
         }
         SimpleExoPlayer releasing;
         if (Integer.parseInt(zeroText) != 0) {
            releasing = null;
         } else {
            releasing = player;
         }
         pc.g_2.d(releasing);
         releasing.release();
         // Clearing the field makes the null check at the top skip any later call until
         // submitActiveCode creates a new player.
         player = null;
      }
   }

   /**
    * Looks up a system service under a decoded name, casts it to AlarmManager, and sets the system
    * wall-clock time to the saved value from the preference store. A null service throws
    * NullPointerException with a decoded message.
    */
   public final void setAlarmTime() {
      int seed = StringDecoder.seed();
      Object systemService = getSystemService(StringDecoder.decodeAt(seed * 4 % seed != 0
            ? StringDecoder.decodeAt("", 118) : "", 204));
      if (systemService == null) {
         int errorSeed;
         throw new NullPointerException(StringDecoder.decodeAt((errorSeed = StringDecoder.seed()) * 3 % errorSeed == 0
               ? ""
               : StringDecoder.decodeAt("", 15), -6));
      }
      AlarmManager manager = (AlarmManager) systemService;
      // getSavedTime returns a boxed Long, which is passed to pc.g_2.d and then unboxed into
      // setTime's millisecond argument.
      Long time = getPreferenceStore().getSavedTime();
      pc.g_2.d(time);
      manager.setTime(time);
   }

   /**
    * Calls checkPermission, which either sets the time at once or sends a permission request, then
    * starts LivePlayerActivity and finishes this screen without waiting for the permission answer.
    */
   public final void openLivePlayer() {
      checkPermission();
      int parseInt = Integer.parseInt("");
      Activity activity = null;
      Intent intent;
      if (parseInt != 0) {
         intent = null;
      } else {
         intent = new Intent(this, LivePlayerActivity.class);
         activity = this;
      }
      activity.startActivity(intent);
      finish();
   }

   @Override
   public void g(int requestCode) {}

   @Override
   public void k(int requestCode, List<String> perms) {
      int seed = StringDecoder.nextSeed();
      pc.g_2.f(perms, StringDecoder.decode(5, seed * 5 % seed == 0 ? "" : StringDecoder.decodeAt("", 76)));
   }

   @Override
   public void onIsPlayingChanged(boolean isPlaying) {
      // The player callbacks this activity does not customise forward to the j_2 static helpers,
      // passing this as the listener.
      j_2.a(this, isPlaying);
   }

   @Override
   public void onLoadingChanged(boolean isLoading) {
      j_2.b(this, isLoading);
   }

   @Override
   public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
      j_2.c(this, playbackParameters);
   }

   @Override
   public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
      j_2.d(this, playbackSuppressionReason);
   }

   @Override
   public void onPlayerError(ExoPlaybackException error) {
      j_2.e(this, error);
   }

   /**
    * Every state change makes the code box unfocusable, including in touch mode, so it cannot be
    * edited once the clip is running. State 4 is Player.STATE_ENDED: it sets playbackEnded and
    * opens the live player if the login has already succeeded.
    */
   @Override
   public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
      EditText editText = getActiveEditText();
      AuthActiveActivity activity;
      if (Integer.parseInt("") != 0) {
         activity = null;
      } else {
         editText.setFocusable(false);
         activity = this;
      }
      activity.getActiveEditText().setFocusableInTouchMode(false);
      if (playbackState == 4) {
         playbackEnded = true;
         if (authSucceeded) {
            openLivePlayer();
         }
      }
   }

   @Override
   public void onPositionDiscontinuity(int reason) {
      j_2.g(this, reason);
   }

   @Override
   public void onRenderedFirstFrame() {
      // The video listener callbacks forward to the exoplayer2.video a_2 helpers in the same way.
      com.google.android.exoplayer2.video.a_2.a(this);
   }

   @Override
   public void onRepeatModeChanged(int repeatMode) {
      j_2.h(this, repeatMode);
   }

   /**
    * Passes both arrays with decoded messages to pc.g_2.f and calls the superclass. It then hands
    * the result to td.c_2.b with this activity as the object implementing the two td.c_2
    * interfaces.
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      int permissionSeed = StringDecoder.seed();
      pc.g_2.f(permissions, StringDecoder.decodeAt(permissionSeed * 2 % permissionSeed == 0 ? "" : StringDecoder.decode(1, ""), 935));
      int resultSeed = StringDecoder.seed();
      pc.g_2.f(grantResults,
            StringDecoder.decodeAt(resultSeed * 4 % resultSeed != 0 ? StringDecoder.decodeAt("", 1) : "", 3));
      if (Integer.parseInt("") == 0) {
         super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
      td.c_2.b(requestCode, permissions, grantResults, this);
   }

   @Override
   public void onSeekProcessed() {
      j_2.i(this);
   }

   @Override
   public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
      j_2.j(this, shuffleModeEnabled);
   }

   @Override
   public void onStop() {
      // Releases the player before the superclass stop runs, whenever the activity stops being
      // visible; the next submitActiveCode builds a new player.
      releasePlayer();
      super.onStop();
   }

   @Override
   public void onSurfaceSizeChanged(int width, int height) {
      com.google.android.exoplayer2.video.a_2.b(this, width, height);
   }

   @Override
   public void onTimelineChanged(Timeline timeline, int reason) {
      j_2.k(this, timeline, reason);
   }

   @Override
   public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      j_2.l(this, timeline, manifest, reason);
   }

   @Override
   public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
      j_2.m(this, trackGroups, trackSelections);
   }

   @Override
   public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
      com.google.android.exoplayer2.video.a_2.c(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
   }

   @Override
   public void p(int requestCode, List<String> perms) {
      int seed = StringDecoder.nextSeed();
      StringDecoder.decode(36, seed * 3 % seed == 0 ? "" : StringDecoder.decode(113, ""));
   }

   @Override
   public void r(int requestCode) {
      finish();
   }
}
