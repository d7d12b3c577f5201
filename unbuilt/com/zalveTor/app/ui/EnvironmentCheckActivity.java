/*
 * Runs start-up integrity checks and decides whether the user may continue to activation. onCreate
 * sets the layout and builds an EnvironmentChecker. It then runs three probes in order (a debug
 * probe, a root probe and a signing-certificate probe), stores each verdict on the checker and
 * copies the root, debuggable and signature results into static fields. showCheckResult runs last
 * and reads only those static fields. The first failing check, in the order root, debuggable,
 * signature, writes a message into tv_message; when none fails it opens AuthActiveActivity and
 * finishes. The probes reach classes and methods through reflection, using names produced at run
 * time by StringDecoder, so every verdict depends on those decoded names resolving.
 */
package com.zalveTor.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.f_2;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import check.EnvironmentChecker;
import com.google.android.exoplayer2.util.Log;
import com.velvilia.app.R;
import com.velvenor.app.ui.auth.active.AuthActiveActivity;
import strings.StringDecoder;

import base.BaseActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Gate screen whose three static flags carry the verdicts from onCreate to showCheckResult.
 * Because they are static, they keep their values across instances of the activity until the next
 * onCreate overwrites them.
 */
public final class EnvironmentCheckActivity extends BaseActivity {

    /**
     * Copied from checker.rooted once the root probe has run. A probe that throws also leaves this
     * true.
     */
    public static boolean isRooted;
    /**
     * Assigned the result of checker.isDebuggable(), which is called between prepareChecks and
     * finishChecks; it is not read from the reflective probe's debugMode field.
     */
    public static boolean isDebuggable;
    /**
     * True when the signature probe finds no matching certificate or throws. If the signature
     * block is skipped it is false, because signatureMismatch starts as false.
     */
    public static boolean isSignatureInvalid;

    @Override
    public void onCreate(Bundle bundle) {
        // The superclass setup runs first, so BaseActivity state exists before setContentView and
        // the probes use the activity.
        super.onCreate(bundle);
        // Every step below sits behind a guard parsed with Integer.parseInt. The work happens on
        // the arm where the guard is zero; the other arm only assigns step counters and nulls.
        int parseInt = Integer.parseInt("");
        String finalGuard = "";
        String guardText;
        int layoutId;
        int step;
        BaseActivity activity;
        if (parseInt != 0) {
            guardText = "";
            layoutId = 1;
            step = 9;
            activity = null;
        } else {
            // On this arm step is 3, which is nonzero, so the next block calls setContentView on
            // this activity with the check layout.
            layoutId = R.layout.activity_environment_check;
            activity = this;
            guardText = "";
            step = 3;
        }
        boolean signatureMismatch = false;
        EnvironmentChecker checker;
        int afterLayout;
        if (step != 0) {
            // The content view must be set here, because showCheckResult looks up tv_message in
            // this layout. The checker receives the application context rather than the activity.
            activity.setContentView(layoutId);
            checker = new EnvironmentChecker(getApplicationContext());
            guardText = "";
            afterLayout = 0;
        } else {
            // Alternate arm: the checker stays null and the counter moves on to 13.
            afterLayout = step + 10;
            checker = null;
        }
        int afterDebug;
        // On the zero arm afterDebug becomes 0 + 7 = 7. That is nonzero, so the debug probe below
        // runs.
        if (Integer.parseInt(guardText) != 0) {
            afterDebug = afterLayout + 13;
            checker = null;
        } else {
            afterDebug = afterLayout + 7;
            guardText = "";
        }
        // argCount sizes infoArgs in the pre-P signature lookup and stays 2 unless the guard at
        // that step is nonzero.
        int argCount = 2;
        // charsetFactor feeds the seed test that picks the charset name for the expected signature
        // bytes; it is reset to 1 only on the alternate arm there.
        int charsetFactor = 5;
        if (afterDebug != 0) {
            // The labels encode the verdict. Every break debugFound, including the one in the
            // catch, lands on debugMode = true. Only reaching the end of the try sets debugMode to
            // false.
            debugDone: {
                debugFound: {
                    try {
                        // The checker's context serves both as the reflective receiver and as the
                        // source of the application data being inspected.
                        Context context = checker.context;
                        int divisor;
                        int dividend;
                        if (Integer.parseInt("") != 0) {
                            context = null;
                            divisor = 0;
                            dividend = 256;
                        } else {
                            divisor = 92;
                            dividend = 594;
                        }
                        // On the zero arm 594 / 92 is 6 by integer division; that key selects the
                        // class name StringDecoder returns.
                        int contextClassKey = dividend / divisor;
                        // The second decode argument depends on a seed test, seed * 5 % seed. A
                        // zero seed would throw ArithmeticException, which the catch turns into a
                        // debug verdict.
                        int contextClassSeed = StringDecoder.predicateSeed();
                        Class<?> contextClass = Class.forName(StringDecoder.decode(contextClassKey,
                                contextClassSeed * 5 % contextClassSeed != 0 ? StringDecoder.decode(119, "")
                                : ""));
                        int infoSeed = StringDecoder.predicateSeed();
                        // A no-argument method of that class is invoked on the context and its
                        // result is cast to ApplicationInfo. If the decoded names resolve to
                        // anything else, the cast throws and the probe ends as debug.
                        Method infoMethod = contextClass.getMethod(StringDecoder.decode(187,
                                infoSeed * 3 % infoSeed != 0 ? StringDecoder.decodeAlt("", 37) : ""));
                        // The debuggable manifest flag ends the probe with a debug verdict
                        // straight away, so the lookups below run only for builds without that
                        // flag.
                        if ((((ApplicationInfo) (Integer.parseInt("") != 0 ? null : infoMethod.invoke(context))).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                            break debugFound;
                        }
                        int accessorSeed;
                        int accessorDivisor;
                        int accessorKey;
                        if (Integer.parseInt("") != 0) {
                            accessorSeed = 1;
                            accessorDivisor = 1;
                            accessorKey = 1;
                        } else {
                            // The divisor is the same seed, so the name choice for the accessor
                            // class depends on seed * 2 % seed.
                            accessorSeed = StringDecoder.predicateSeed();
                            accessorDivisor = accessorSeed;
                            accessorKey = 5;
                        }
                        Class<?> accessorClass = Class.forName(StringDecoder.decode(accessorKey,
                                accessorSeed * 2 % accessorDivisor == 0 ? ""
                                : StringDecoder.decode(89, "")));
                        int accessorMethodSeed = StringDecoder.predicateSeed();
                        // A second no-argument method is invoked on the same context. Its untyped
                        // result becomes the first argument of both lookups below.
                        Method accessorMethod = accessorClass.getMethod(StringDecoder.decode(1935,
                                accessorMethodSeed * 3 % accessorMethodSeed != 0 ? StringDecoder.decode(43, "")
                                : ""));
                        String accessorGuard;
                        int accessorStep;
                        Object accessorResult;
                        // On the zero arm accessorStep is 13. That nonzero value makes the next
                        // block read the SDK level and keep accessorResult.
                        if (Integer.parseInt("") != 0) {
                            accessorGuard = "";
                            accessorResult = null;
                            accessorStep = 10;
                        } else {
                            accessorResult = accessorMethod.invoke(context);
                            accessorGuard = "";
                            accessorStep = 13;
                        }
                        int sdkInt;
                        int lookupStep;
                        if (accessorStep != 0) {
                            // The SDK level is read here but only tested after the first lookup,
                            // where it decides whether the second lookup also runs.
                            sdkInt = Build.VERSION.SDK_INT;
                            lookupStep = 0;
                            accessorGuard = "";
                        } else {
                            lookupStep = accessorStep + 14;
                            sdkInt = 1;
                            accessorResult = null;
                        }
                        int lookupFlow;
                        int lookupKey;
                        // On the zero arm lookupFlow is 0 + 4 = 4 and lookupKey is 6. The nonzero
                        // flow selects the real seed for the lookup class name.
                        if (Integer.parseInt(accessorGuard) != 0) {
                            lookupFlow = lookupStep + 10;
                            lookupKey = 1;
                        } else {
                            lookupFlow = lookupStep + 4;
                            lookupKey = 6;
                        }
                        int lookupSeed;
                        int lookupDivisor;
                        int lookupFactor;
                        if (lookupFlow != 0) {
                            lookupSeed = StringDecoder.predicateSeed();
                            lookupDivisor = lookupSeed;
                            lookupFactor = 2;
                        } else {
                            lookupSeed = 1;
                            lookupDivisor = 1;
                            lookupFactor = 1;
                        }
                        Class<?> lookupClass = Class.forName(StringDecoder.decode(lookupKey,
                                lookupSeed * lookupFactor % lookupDivisor != 0 ? StringDecoder.decode(16, "")
                                : ""));
                        int lookupNameSeed = StringDecoder.predicateSeed();
                        String lookupName = StringDecoder.decode(29,
                                lookupNameSeed * 5 % lookupNameSeed != 0 ? StringDecoder.decode(79, "")
                                : "");
                        // getMethod matches the three parameter types exactly: two decoded classes
                        // and int. A mismatch raises NoSuchMethodException, which ends as a debug
                        // verdict.
                        Class[] lookupTypes = new Class[3];
                        int firstTypeSeed = StringDecoder.predicateSeed();
                        lookupTypes[0] = Class.forName(StringDecoder.decode(136,
                                firstTypeSeed * 5 % firstTypeSeed == 0 ? ""
                                : StringDecoder.decodeAlt("", 47)));
                        int secondTypeSeed = StringDecoder.predicateSeed();
                        lookupTypes[1] = Class.forName(StringDecoder.decode(228,
                                secondTypeSeed * 3 % secondTypeSeed == 0 ? "" : StringDecoder.decode(103, "")));
                        // int.class is kept in intType so the second lookup reuses it for its
                        // third parameter.
                        Class intType = lookupTypes[2] = int.class;
                        // The method is later invoked with a null receiver, so it must be static;
                        // an instance method would throw NullPointerException, which is caught as
                        // debug.
                        Method lookupMethod = lookupClass.getMethod(lookupName, lookupTypes);
                        Object[] lookupArgs = new Object[3];
                        // The three arguments are the accessor result, a decoded key string (key
                        // 1219) and the int 0.
                        lookupArgs[0] = accessorResult;
                        int lookupKeySeed = StringDecoder.predicateSeed();
                        lookupArgs[1] = StringDecoder.decode(1219,
                                lookupKeySeed * 4 % lookupKeySeed == 0 ? "" : StringDecoder.decode(13, ""));
                        lookupArgs[2] = 0;
                        // The result is cast to Integer. Any nonzero value is a debug verdict, and
                        // a null return throws on intValue and is also caught as debug.
                        if (((Integer) lookupMethod.invoke(null, lookupArgs)).intValue() != 0) {
                            break debugFound;
                        }
                        // Build.VERSION_CODES.R is API 30. On those devices a second lookup, with
                        // its own decoded class, name, types and key, must also return 0 for the
                        // probe to pass.
                        if (sdkInt >= Build.VERSION_CODES.R) {
                            int newLookupSeed;
                            int newLookupDivisor;
                            int newLookupKey;
                            if (Integer.parseInt("") != 0) {
                                newLookupSeed = 1;
                                newLookupDivisor = 1;
                                newLookupKey = 1;
                            } else {
                                newLookupSeed = StringDecoder.predicateSeed();
                                newLookupDivisor = newLookupSeed;
                                newLookupKey = 32;
                            }
                            // The key is 32 on the zero arm and feeds decode together with the
                            // seed test seed * 4 % seed.
                            Class<?> newLookupClass = Class.forName(StringDecoder.decode(newLookupKey,
                                    newLookupSeed * 4 % newLookupDivisor != 0 ? StringDecoder.decodeAlt("", 33)
                                    : ""));
                            int newLookupNameSeed = StringDecoder.predicateSeed();
                            String newLookupName = StringDecoder.decode(-61,
                                    newLookupNameSeed * 2 % newLookupNameSeed == 0 ? ""
                                    : StringDecoder.decode(121, ""));
                            Class[] newLookupTypes = new Class[3];
                            int newFirstTypeSeed = StringDecoder.predicateSeed();
                            newLookupTypes[0] = Class.forName(StringDecoder.decode(901,
                                    newFirstTypeSeed * 5 % newFirstTypeSeed == 0 ? ""
                                    : StringDecoder.decode(46, "")));
                            int newSecondTypeSeed = StringDecoder.predicateSeed();
                            newLookupTypes[1] = Class.forName(StringDecoder.decode(30,
                                    newSecondTypeSeed * 3 % newSecondTypeSeed != 0 ? StringDecoder.decodeAlt("", 38)
                                    : ""));
                            newLookupTypes[2] = intType;
                            // This lookup is resolved the same way as the first: exact parameter
                            // types, the shared intType last, and a static invocation with a null
                            // receiver.
                            Method newLookupMethod = newLookupClass.getMethod(newLookupName, newLookupTypes);
                            Object[] newLookupArgs = new Object[3];
                            newLookupArgs[0] = accessorResult;
                            int newLookupKeySeed = StringDecoder.predicateSeed();
                            // The second lookup passes the same accessor result and 0, but its own
                            // decoded key string (key 72).
                            newLookupArgs[1] = StringDecoder.decode(72,
                                    newLookupKeySeed * 5 % newLookupKeySeed != 0 ? StringDecoder.decodeAlt("", 66)
                                    : "");
                            newLookupArgs[2] = 0;
                            // A nonzero result here is also a debug verdict. A zero result falls
                            // to the end of the try and clears the flag.
                            if (((Integer) newLookupMethod.invoke(null, newLookupArgs)).intValue() != 0) {
                                break debugFound;
                            }
                        }
                    } catch (Exception e) {
                        // Any reflective failure counts as debug rather than a pass, including a
                        // missing class, a missing method, a failed cast or an exception raised
                        // inside the invoked method.
                        break debugFound;
                    }
                    // Reached only when the debuggable flag was clear and each lookup that ran
                    // returned 0.
                    checker.debugMode = false;
                    break debugDone;
                }
                checker.debugMode = true;
            }
            // Resetting afterDebug to 0 makes afterRoot 0 + 11 = 11 below, which lets the rooted
            // flag be published.
            guardText = "";
            afterDebug = 0;
        } else {
            afterDebug += 8;
        }
        int afterRoot;
        boolean rooted;
        // This guard also gates the root probe. On the alternate arm, rooted stays false and the
        // checker is never probed.
        if (Integer.parseInt(guardText) != 0) {
            afterRoot = afterDebug + 6;
            rooted = false;
        } else {
            rootDone: {
                rootClear: {
                    // A failing probe counts as a positive result.
                    try {
                        // The root probe names its class and method with predicateSeedAlt and
                        // decodeAlt, a different decoder pair from the one the debug probe uses.
                        int probeClassSeed = StringDecoder.predicateSeedAlt();
                        Class<?> probeClass = Class.forName(StringDecoder.decodeAlt(probeClassSeed * 4 % probeClassSeed != 0 ? StringDecoder.decode(74, "")
                                : "", 4));
                        int probeMethodSeed = StringDecoder.predicateSeedAlt();
                        // The method is looked up with no parameter types and invoked with a null
                        // receiver, so it must be a static, no-argument method.
                        Method probeMethod = probeClass.getMethod(StringDecoder.decodeAlt(probeMethodSeed * 2 % probeMethodSeed == 0 ? ""
                                : StringDecoder.decodeAlt("", 26), 6));
                        Object probeResult;
                        if (Integer.parseInt("") != 0) {
                            probeResult = null;
                        } else {
                            probeResult = probeMethod.invoke(null);
                        }
                        // Only an explicit Boolean false clears the device. A null result throws
                        // on unboxing and, like any other exception, falls through to rooted =
                        // true.
                        if (!(Boolean) probeResult) {
                            break rootClear;
                        }
                    } catch (Exception e) {}
                    checker.rooted = true;
                    break rootDone;
                }
                // Reached only through break rootClear, so a clear verdict needs the probe to run
                // to completion.
                checker.rooted = false;
            }
            // The local copy lets the next block publish the verdict even though its guard is
            // checked separately.
            rooted = checker.rooted;
            afterRoot = afterDebug + 11;
            guardText = "";
        }
        int afterFlag;
        if (afterRoot != 0) {
            // afterRoot is 11 on the path where the probe ran, so isRooted receives the probe's
            // verdict.
            isRooted = rooted;
            guardText = "";
            afterFlag = 0;
        } else {
            afterFlag = afterRoot + 10;
        }
        int afterPrepare;
        if (Integer.parseInt(guardText) != 0) {
            afterPrepare = afterFlag + 15;
        } else {
            // prepareChecks, isDebuggable and finishChecks are called on the checker in that
            // order, around the debuggable read. The reflective debug probe above ran before
            // prepareChecks.
            checker.prepareChecks();
            afterPrepare = afterFlag + 4;
            guardText = "";
        }
        boolean debuggable;
        if (afterPrepare != 0) {
            // afterPrepare is 0 + 4 = 4 on the zero arm, so the debuggable value comes from the
            // checker rather than the false default.
            debuggable = checker.isDebuggable();
            guardText = "";
            afterPrepare = 0;
        } else {
            afterPrepare += 5;
            debuggable = false;
        }
        int afterDebuggable;
        if (Integer.parseInt(guardText) != 0) {
            afterDebuggable = afterPrepare + 10;
            finalGuard = guardText;
        } else {
            // isDebuggable is published here, and afterDebuggable becomes 0 + 7 = 7, which lets
            // finishChecks run.
            isDebuggable = debuggable;
            afterDebuggable = afterPrepare + 7;
        }
        if (afterDebuggable != 0) {
            checker.finishChecks();
            finalGuard = "";
        }
        // finalGuard gates the whole signature probe. If it parses to nonzero, signatureMismatch
        // keeps its initial false and isSignatureInvalid is published as false.
        if (Integer.parseInt(finalGuard) == 0) {
            // There are three labels. Breaking out of signatureMatched sets mismatch to false,
            // breaking out of signatureMismatchFound sets it to true, and signatureDone ends the
            // block.
            signatureDone: {
                signatureMismatchFound: {
                    signatureMatched: {
                        try {
                            // stringType is held in a variable so the alternate arm can null it
                            // before it is placed in infoTypes.
                            Class<String> stringType = String.class;
                            Context context = checker.context;
                            PackageManager packageManager = context.getPackageManager();
                            int sdkVersion = Build.VERSION.SDK_INT;
                            String signatureGuard = "";
                            // Below API 28 (Build.VERSION_CODES.P), the certificates are read from
                            // PackageInfo.signatures and compared byte for byte. From P on this
                            // block is skipped and the package-manager check after it runs
                            // instead.
                            if (sdkVersion < Build.VERSION_CODES.P) {
                                int invokeBase;
                                int invokeOffset;
                                int invokeStep;
                                if (Integer.parseInt("") != 0) {
                                    invokeBase = 0;
                                    invokeOffset = 0;
                                    invokeStep = 11;
                                } else {
                                    invokeBase = 32;
                                    invokeOffset = -25;
                                    invokeStep = 5;
                                }
                                int invokeSeed;
                                int invokeKey;
                                int invokeDivisor;
                                if (invokeStep != 0) {
                                    invokeSeed = StringDecoder.predicateSeed();
                                    // On the zero arm the key is invokeOffset - invokeBase = -25 -
                                    // 32 = -57. The name decoded from it is looked up on
                                    // java.lang.reflect.Method.
                                    invokeKey = invokeOffset - invokeBase;
                                    invokeDivisor = invokeSeed;
                                } else {
                                    invokeKey = 1;
                                    invokeSeed = 1;
                                    invokeDivisor = 1;
                                }
                                String invokeName = StringDecoder.decode(invokeKey, invokeSeed * 4 % invokeDivisor != 0 ? StringDecoder.decode(44, "") : "");
                                Class[] invokeTypes;
                                Class[] invokeTypesRef;
                                String invokeGuard;
                                int invokeFlow;
                                if (Integer.parseInt("") != 0) {
                                    invokeGuard = "";
                                    invokeTypes = null;
                                    invokeTypesRef = null;
                                    invokeFlow = 5;
                                } else {
                                    // The Method-level lookup uses parameter types (Object,
                                    // Object[]). targetIndex 0 and argsIndex 1 fill those two
                                    // slots in that order.
                                    invokeTypes = new Class[2];
                                    invokeTypesRef = invokeTypes;
                                    invokeGuard = "";
                                    invokeFlow = 3;
                                }
                                Class<Object> objectType;
                                int targetIndex;
                                if (invokeFlow != 0) {
                                    objectType = Object.class;
                                    invokeGuard = "";
                                    invokeFlow = 0;
                                    targetIndex = 0;
                                } else {
                                    invokeFlow += 14;
                                    targetIndex = 1;
                                    objectType = null;
                                }
                                int argsIndex;
                                if (Integer.parseInt(invokeGuard) != 0) {
                                    invokeFlow += 11;
                                    argsIndex = 0;
                                } else {
                                    // invokeTypes and invokeTypesRef point to the same array, so
                                    // filling one slot through either reference fills the array
                                    // getMethod receives.
                                    invokeTypes[targetIndex] = objectType;
                                    invokeFlow += 14;
                                    invokeGuard = "";
                                    invokeTypes = invokeTypesRef;
                                    argsIndex = 1;
                                }
                                if (invokeFlow != 0) {
                                    invokeTypes[argsIndex] = Object[].class;
                                    invokeGuard = "";
                                    invokeFlow = 0;
                                } else {
                                    invokeFlow += 5;
                                }
                                Method invokeMethod;
                                Class managerClass;
                                if (Integer.parseInt(invokeGuard) != 0) {
                                    invokeFlow += 4;
                                    invokeMethod = null;
                                    managerClass = null;
                                } else {
                                    // The decoded name is resolved on Method. The runtime class of
                                    // the package manager is taken, and getMethod on it also finds
                                    // public methods it inherits.
                                    invokeMethod = Method.class.getMethod(invokeName, invokeTypesRef);
                                    managerClass = packageManager.getClass();
                                    invokeFlow += 11;
                                    invokeGuard = "";
                                }
                                int infoNameKey;
                                if (invokeFlow != 0) {
                                    // -19 is the key for the package-info method name on the zero
                                    // arm; it is paired with the seed test seed * 4 % seed.
                                    infoNameKey = -19;
                                    invokeGuard = "";
                                } else {
                                    infoNameKey = 1;
                                }
                                int infoFactor;
                                int infoSeed;
                                int infoDivisor;
                                if (Integer.parseInt(invokeGuard) != 0) {
                                    infoFactor = 1;
                                    infoSeed = 1;
                                    infoDivisor = 1;
                                } else {
                                    infoSeed = StringDecoder.predicateSeed();
                                    infoDivisor = infoSeed;
                                    infoFactor = 4;
                                }
                                String infoName = StringDecoder.decode(infoNameKey,
                                        infoSeed * infoFactor % infoDivisor == 0 ? ""
                                        : StringDecoder.decodeAlt("", 107));
                                String infoGuard;
                                Class[] infoTypes;
                                Class[] infoTypesRef;
                                int infoFlow;
                                if (Integer.parseInt("") != 0) {
                                    infoGuard = "";
                                    infoTypes = null;
                                    infoTypesRef = null;
                                    infoFlow = 7;
                                } else {
                                    // infoTypes becomes (String, int): nameIndex 0 receives
                                    // String.class and flagsIndex 1 receives int.class. That pair
                                    // is the parameter list the package-info method is resolved
                                    // with.
                                    infoTypes = new Class[2];
                                    infoTypesRef = infoTypes;
                                    infoGuard = "";
                                    infoFlow = 15;
                                }
                                int nameIndex;
                                if (infoFlow != 0) {
                                    infoGuard = "";
                                    infoFlow = 0;
                                    nameIndex = 0;
                                } else {
                                    infoFlow += 15;
                                    stringType = null;
                                    nameIndex = 1;
                                }
                                int flagsIndex;
                                if (Integer.parseInt(infoGuard) != 0) {
                                    infoFlow += 6;
                                    flagsIndex = 0;
                                } else {
                                    infoTypes[nameIndex] = stringType;
                                    infoFlow += 11;
                                    infoGuard = "";
                                    infoTypes = infoTypesRef;
                                    flagsIndex = 1;
                                }
                                Method infoMethod;
                                if (infoFlow != 0) {
                                    infoTypes[flagsIndex] = int.class;
                                    // The package-info method is resolved on the concrete package
                                    // manager class using the (String, int) signature built above.
                                    infoMethod = managerClass.getMethod(infoName, infoTypesRef);
                                    infoGuard = "";
                                    infoFlow = 0;
                                } else {
                                    infoFlow += 10;
                                    infoMethod = null;
                                }
                                Object[] invokeArgs;
                                Object[] invokeArgsRef;
                                if (Integer.parseInt(infoGuard) != 0) {
                                    infoFlow += 12;
                                    invokeArgs = null;
                                    invokeArgsRef = null;
                                } else {
                                    // invokeArgs is the pair passed to the Method-level call. Slot
                                    // 0 holds the packageManager receiver and slot 1 holds the
                                    // nested argument array infoArgs.
                                    invokeArgs = new Object[2];
                                    infoFlow += 7;
                                    invokeArgsRef = invokeArgs;
                                    infoGuard = "";
                                }
                                if (infoFlow != 0) {
                                    invokeArgs[0] = packageManager;
                                    infoGuard = "";
                                    infoFlow = 0;
                                } else {
                                    infoFlow += 7;
                                }
                                Object[] invokeArgsSlot;
                                if (Integer.parseInt(infoGuard) != 0) {
                                    infoFlow += 13;
                                    invokeArgsSlot = null;
                                    argCount = 1;
                                } else {
                                    infoFlow += 11;
                                    invokeArgsSlot = invokeArgsRef;
                                    infoGuard = "";
                                }
                                Object[] infoArgs;
                                Object[] infoArgsRef;
                                if (infoFlow != 0) {
                                    // argCount is still 2 here on the zero arm, so infoArgs has
                                    // one slot for the package name and one for the flags.
                                    infoArgs = new Object[argCount];
                                    infoGuard = "";
                                    infoArgsRef = infoArgs;
                                    infoFlow = 0;
                                } else {
                                    infoFlow += 7;
                                    infoArgs = null;
                                    infoArgsRef = null;
                                }
                                int expectedFactor;
                                if (Integer.parseInt(infoGuard) != 0) {
                                    expectedFactor = 4;
                                    infoFlow += 4;
                                } else {
                                    expectedFactor = 4;
                                    // The package name comes from the checker's context, so the
                                    // certificates checked are this app's own.
                                    infoArgs[0] = context.getPackageName();
                                    infoFlow += 4;
                                    infoGuard = "";
                                }
                                int signaturesFlag;
                                Object[] infoArgsSlot;
                                if (infoFlow != 0) {
                                    // GET_SIGNATURES asks for the signatures array. Without it,
                                    // PackageInfo.signatures would not be filled in.
                                    signaturesFlag = PackageManager.GET_SIGNATURES;
                                    infoGuard = "";
                                    infoArgsSlot = infoArgsRef;
                                    infoFlow = 0;
                                } else {
                                    infoFlow += 15;
                                    signaturesFlag = 0;
                                    infoArgsSlot = null;
                                }
                                Integer flagsValue;
                                if (Integer.parseInt(infoGuard) != 0) {
                                    infoFlow += 6;
                                    flagsValue = null;
                                } else {
                                    flagsValue = new Integer(signaturesFlag);
                                    infoFlow += 6;
                                    infoGuard = "";
                                }
                                Object packageInfo;
                                if (infoFlow != 0) {
                                    // infoArgs[1] receives the flags and infoArgs is nested into
                                    // invokeArgs[1]. The resolved Method method is then invoked on
                                    // infoMethod with (packageManager, infoArgs), and its result
                                    // comes back as an Object.
                                    infoArgsSlot[1] = flagsValue;
                                    invokeArgsSlot[1] = infoArgsRef;
                                    packageInfo = invokeMethod.invoke(infoMethod, invokeArgsRef);
                                    infoGuard = "";
                                    infoFlow = 0;
                                } else {
                                    infoFlow += 8;
                                    packageInfo = null;
                                }
                                Signature[] signatures;
                                Signature[] signaturesRef;
                                if (Integer.parseInt(infoGuard) != 0) {
                                    infoFlow += 9;
                                    signatureGuard = infoGuard;
                                    signatures = null;
                                    signaturesRef = null;
                                } else {
                                    // The result is cast to PackageInfo. A null signatures array
                                    // makes length throw below, and that ends as a mismatch.
                                    signaturesRef = ((PackageInfo) packageInfo).signatures;
                                    infoFlow += 7;
                                    signatures = signaturesRef;
                                }
                                int count;
                                if (infoFlow != 0) {
                                    // count bounds the comparison loop, so every certificate in
                                    // the array is tried.
                                    count = signaturesRef.length;
                                    signatureGuard = "";
                                    infoFlow = 0;
                                } else {
                                    infoFlow += 15;
                                    signatures = null;
                                    count = 1;
                                }
                                int expectedKey;
                                if (Integer.parseInt(signatureGuard) != 0) {
                                    infoFlow += 11;
                                    expectedKey = 1;
                                } else {
                                    infoFlow += 3;
                                    // On the zero arm expectedKey is 5, and expectedFactor keeps
                                    // the 4 set above for the seed test.
                                    expectedKey = 5;
                                }
                                int expectedSeed;
                                int expectedDivisor;
                                if (infoFlow != 0) {
                                    expectedSeed = StringDecoder.predicateSeed();
                                    expectedDivisor = expectedSeed;
                                } else {
                                    expectedSeed = 1;
                                    expectedDivisor = 1;
                                    expectedFactor = 1;
                                }
                                // The expected value is a decoded string. Comparison is against
                                // its raw bytes, so the result depends on the charset chosen next.
                                String expected = StringDecoder.decode(expectedKey,
                                        expectedSeed * expectedFactor % expectedDivisor != 0 ? StringDecoder.decodeAlt("", 111)
                                        : "");
                                int charsetKey;
                                int charsetStep;
                                if (Integer.parseInt("") != 0) {
                                    charsetKey = 1;
                                    charsetStep = 14;
                                } else {
                                    charsetKey = 2035;
                                    charsetStep = 6;
                                }
                                int charsetSeed;
                                int charsetDivisor;
                                if (charsetStep != 0) {
                                    charsetSeed = StringDecoder.predicateSeed();
                                    charsetDivisor = charsetSeed;
                                } else {
                                    charsetSeed = 1;
                                    charsetDivisor = 1;
                                    charsetFactor = 1;
                                }
                                // The charset name is decoded from key 2035. A name that
                                // String.getBytes rejects throws UnsupportedEncodingException,
                                // which ends as a mismatch.
                                byte[] expectedBytes = expected.getBytes(StringDecoder.decode(charsetKey,
                                        charsetSeed * charsetFactor % charsetDivisor != 0
                                        ? StringDecoder.decodeAlt("", 59)
                                        : ""));
                                // One matching certificate is enough. With count 0 the loop
                                // doesn't run and the result is a mismatch.
                                for (int index = 0; index < count; index++) {
                                    if (Arrays.equals(signatures[index].toByteArray(), expectedBytes)) {
                                        break signatureMatched;
                                    }
                                }
                                // The pre-P block never falls through: it leaves either to
                                // signatureMatched from the loop or here to the mismatch label, so
                                // the code below runs only on P and later.
                                break signatureMismatchFound;
                            }
                            int bytesKey;
                            int bytesStep;
                            if (Integer.parseInt("") != 0) {
                                bytesKey = 1;
                                bytesStep = 13;
                            } else {
                                // On the zero arm bytesKey is 4 and bytesStep is 6. The nonzero
                                // step selects the real seed for decoding the certificate text.
                                bytesKey = 4;
                                bytesStep = 6;
                            }
                            int bytesSeed;
                            int bytesDivisor;
                            int bytesFactor;
                            if (bytesStep != 0) {
                                bytesSeed = StringDecoder.predicateSeed();
                                bytesDivisor = bytesSeed;
                                bytesFactor = 4;
                            } else {
                                bytesSeed = 1;
                                bytesDivisor = 1;
                                bytesFactor = 1;
                            }
                            String certificateText = StringDecoder.decode(bytesKey,
                                    bytesSeed * bytesFactor % bytesDivisor == 0
                                    ? ""
                                    : StringDecoder.decodeAlt("", 125));
                            String packageName;
                            int packageStep;
                            if (Integer.parseInt("") != 0) {
                                signatureGuard = "";
                                packageName = certificateText;
                                certificateText = null;
                                packageStep = 4;
                            } else {
                                // The package name is read from the same context whose package
                                // manager answers the check at the end.
                                packageName = context.getPackageName();
                                packageStep = 7;
                            }
                            int classOffset;
                            int classBase;
                            if (packageStep != 0) {
                                classOffset = -14;
                                classBase = -39;
                                signatureGuard = "";
                            } else {
                                packageName = null;
                                classOffset = 0;
                                classBase = 0;
                            }
                            int textClassKey;
                            int textClassSeed;
                            int textClassDivisor;
                            if (Integer.parseInt(signatureGuard) != 0) {
                                textClassKey = 1;
                                textClassSeed = 1;
                                textClassDivisor = 1;
                            } else {
                                // textClassKey is classOffset - classBase = -14 - (-39) = 25 on
                                // the zero arm.
                                textClassKey = classOffset - classBase;
                                textClassSeed = StringDecoder.predicateSeed();
                                textClassDivisor = textClassSeed;
                            }
                            Class<?> textClass = Class.forName(StringDecoder.decode(textClassKey,
                                    textClassSeed * 3 % textClassDivisor != 0 ? StringDecoder.decode(77, "") : ""));
                            int bytesMethodSeed = StringDecoder.predicateSeed();
                            // The resolved method takes one String and is invoked with
                            // certificateText as its receiver. The decoded class must therefore be
                            // one that certificateText is an instance of, or invoke throws and the
                            // result is a mismatch.
                            Method bytesMethod = textClass.getMethod(StringDecoder.decode(-124,
                                    bytesMethodSeed * 5 % bytesMethodSeed != 0 ? StringDecoder.decodeAlt("", 71) : ""), String.class);
                            Object[] bytesArgs = new Object[1];
                            int charsetNameSeed = StringDecoder.predicateSeed();
                            // The single argument is another decoded string (key 893). The object
                            // returned becomes the certificate passed to the final check.
                            bytesArgs[0] = StringDecoder.decode(893,
                                    charsetNameSeed * 3 % charsetNameSeed == 0 ? "" : StringDecoder.decodeAlt("", 65));
                            Object certificate = bytesMethod.invoke(certificateText, bytesArgs);
                            int managerDivisor;
                            int managerDividend;
                            if (Integer.parseInt("") != 0) {
                                managerDivisor = 256;
                                certificate = null;
                                managerDividend = 256;
                            } else {
                                managerDividend = 729;
                                managerDivisor = 237;
                            }
                            // On the zero arm 729 / 237 is 3 by integer division, the key for the
                            // class that declares the final check.
                            int managerKey = managerDividend / managerDivisor;
                            int managerSeed = StringDecoder.predicateSeed();
                            Class<?> managerType = Class.forName(StringDecoder.decode(managerKey,
                                    managerSeed * 3 % managerSeed != 0 ? StringDecoder.decode(112, "")
                                    : ""));
                            int checkSeed = StringDecoder.predicateSeed();
                            // This method takes (String, byte[], int) and is invoked on the
                            // package manager with the package name, the certificate and 0. True
                            // passes, false breaks to the mismatch label, and a null or
                            // non-Boolean result throws and also ends as a mismatch.
                            if (!(Boolean) managerType.getMethod(StringDecoder.decode(84,
                                    checkSeed * 4 % checkSeed == 0 ? "" : StringDecoder.decodeAlt("", 48)),
                                    String.class, byte[].class, int.class).invoke(packageManager, packageName, certificate, 0)) {
                                break signatureMismatchFound;
                            }
                        } catch (Exception e) {
                            // On either API path, any reflective failure here is treated as a
                            // mismatched signature rather than a pass.
                            break signatureMismatchFound;
                        }
                    }
                    // Reached when the pre-P loop found a matching certificate or the P-and-later
                    // check returned true.
                    checker.signatureMismatch = false;
                    break signatureDone;
                }
                checker.signatureMismatch = true;
            }
            signatureMismatch = checker.signatureMismatch;
        }
        // The verdict is published even when the signature block was skipped, in which case it is
        // false.
        isSignatureInvalid = signatureMismatch;
        // This must come last: showCheckResult reads only the static fields, and all three have
        // been set by this point.
        showCheckResult();
    }

    // Shows the message of the failed check, or moves on to activation when every check passed.
    public final void showCheckResult() {
        String finalGuard = "";
        int parseInt = Integer.parseInt("");
        // factor sets the multiplier in the log-message seed tests of the signature and debuggable
        // branches, and those branches reset it to 1 only on their alternate arms.
        int factor = 3;
        // state decides the outcome at the end. It starts at 1, meaning continue to activation,
        // and each failure branch sets it to 0.
        int state = 1;
        int headerSeed;
        int headerDivisor;
        int headerFactor;
        if (parseInt != 0) {
            headerSeed = 1;
            headerDivisor = 1;
            headerFactor = 1;
        } else {
            // The header message is chosen by the seed test seed * 3 % seed. Every failure message
            // starts with this header, and when all checks pass it is not used.
            headerSeed = StringDecoder.predicateSeedAlt();
            headerFactor = 3;
            headerDivisor = headerSeed;
        }
        String message;
        if (headerSeed * headerFactor % headerDivisor != 0) {
            message = StringDecoder.decodeAlt("", 94);
        } else {
            message = "";
        }
        int headerGuard = Integer.parseInt("");
        String textGuard = "";
        int headerStep;
        String viewGuard;
        if (headerGuard != 0) {
            headerStep = 8;
            viewGuard = "";
        } else {
            // decodeAlt with key 243 turns the chosen fragment into the header text, which the
            // failure branches later append to their builders.
            message = StringDecoder.decodeAlt(message, 243);
            headerStep = 10;
            viewGuard = "";
        }
        StringBuilder builder = null;
        BaseActivity activity;
        if (headerStep != 0) {
            // The activity reference is taken on this arm so the view lookup below runs against
            // this screen's layout.
            activity = this;
            viewGuard = "";
        } else {
            message = null;
            activity = null;
        }
        // findViewById depends on setContentView having run in onCreate, because tv_message is
        // looked up in that layout.
        TextView view = (TextView) (Integer.parseInt(viewGuard) != 0 ? null : activity.findViewById(R.id.tv_message));
        boolean rooted = EnvironmentCheckActivity.isRooted;
        int flowStep = 11;
        int tagStep = 6;
        int logStep = 14;
        String suffix;
        // Only the first failing check is reported. Root is tested first, debuggable only when not
        // rooted, and signature only when not debuggable, so at most one message is built.
        if (rooted) {
            int detailSeed;
            int detailDivisor;
            if (Integer.parseInt("") != 0) {
                detailSeed = 1;
                detailDivisor = 1;
            } else {
                detailSeed = StringDecoder.predicateSeedAlt();
                detailDivisor = detailSeed;
            }
            String detail = detailSeed * 4 % detailDivisor != 0 ? StringDecoder.decodeAlt("", 49) : "";
            if (Integer.parseInt("") == 0) {
                StringDecoder.decodeAlt(detail, 43);
            }
            int tagSeed = StringDecoder.predicateSeedAlt();
            String tag;
            if (tagSeed * 3 % tagSeed != 0) {
                tag = StringDecoder.decodeAlt("", 82);
            } else {
                tag = "";
            }
            if (Integer.parseInt("") != 0) {
                flowStep = 6;
            } else {
                // The root tag is decoded with key -33, and the log message below uses key 3. Both
                // go to Log.e before the on-screen text is built.
                tag = StringDecoder.decodeAlt(tag, -33);
            }
            int logSeed;
            int logDivisor;
            int logFactor;
            if (flowStep != 0) {
                logSeed = StringDecoder.predicateSeedAlt();
                logDivisor = logSeed;
                logFactor = 5;
            } else {
                logSeed = 1;
                logDivisor = 1;
                logFactor = 1;
            }
            String logMessage;
            if (logSeed * logFactor % logDivisor != 0) {
                logMessage = StringDecoder.decodeAlt("",
                        102);
            } else {
                logMessage = "";
            }
            if (Integer.parseInt("") != 0) {
                logStep = 15;
                textGuard = "";
            } else {
                logMessage = StringDecoder.decodeAlt(logMessage, 3);
            }
            if (logStep != 0) {
                // Each failure is also written to the error log through the imported Log.e, using
                // the branch's decoded tag and message.
                Log.e(tag, logMessage);
                builder = new StringBuilder();
                textGuard = "";
            }
            if (Integer.parseInt(textGuard) == 0) {
                builder.append(message);
                // state is borrowed here as the seed for the suffix choice, then forced to 0 below
                // so the final block shows the text instead of navigating.
                state = StringDecoder.predicateSeedAlt();
            }
            if (state * 2 % state == 0) {
                suffix = "";
            } else {
                suffix = StringDecoder.decode(118, "");
            }
            if (Integer.parseInt("") == 0) {
                suffix = StringDecoder.decodeAlt(suffix, 6);
            }
            // The shown message is the header followed by a root-specific suffix decoded with key
            // 6.
            message = builder.append(suffix).toString();
            state = 0;
        } else {
            boolean debuggable = EnvironmentCheckActivity.isDebuggable;
            int messageStep = 13;
            int debugStep = 12;
            if (!debuggable) {
                // The signature branch runs only when the device isn't rooted and the build isn't
                // debuggable. Without an invalid signature, state stays 1.
                if (isSignatureInvalid) {
                    Context applicationContext = getApplicationContext();
                    int toastSeed;
                    int toastDivisor;
                    int toastFactor;
                    if (Integer.parseInt("") != 0) {
                        toastSeed = 1;
                        toastDivisor = 1;
                        toastFactor = 1;
                    } else {
                        toastSeed = StringDecoder.predicateSeedAlt();
                        toastFactor = 4;
                        toastDivisor = toastSeed;
                    }
                    String toastText;
                    if (toastSeed * toastFactor % toastDivisor != 0) {
                        toastText = StringDecoder.decode(118, "");
                    } else {
                        toastText = "";
                    }
                    String toastGuard;
                    if (Integer.parseInt("") != 0) {
                        toastGuard = "";
                    } else {
                        toastText = StringDecoder.decodeAlt(toastText, 150);
                        flowStep = 14;
                        toastGuard = "";
                    }
                    Toast toast;
                    if (flowStep != 0) {
                        // A long toast, decoded with key 150, is shown in addition to the message
                        // placed in the text view.
                        toast = Toast.makeText(applicationContext, toastText, Toast.LENGTH_LONG);
                        flowStep = 0;
                        toastGuard = "";
                    } else {
                        flowStep += 7;
                        toast = null;
                    }
                    if (Integer.parseInt(toastGuard) != 0) {
                        flowStep += 10;
                        state = 1;
                    } else {
                        toast.show();
                        flowStep += 12;
                        // Setting state to 0 here is what makes this branch display a message
                        // instead of starting activation.
                        state = 0;
                    }
                    int detailSeed;
                    int detailDivisor;
                    if (flowStep != 0) {
                        detailSeed = StringDecoder.predicateSeedAlt();
                        detailDivisor = detailSeed;
                    } else {
                        detailSeed = 1;
                        detailDivisor = 1;
                    }
                    String detail = detailSeed * 4 % detailDivisor != 0 ? StringDecoder.decodeAlt("", 85) : "";
                    if (Integer.parseInt("") != 0) {
                        tagStep = 14;
                    } else {
                        StringDecoder.decodeAlt(detail, 28);
                    }
                    int tagSeed;
                    int tagDivisor;
                    if (tagStep != 0) {
                        tagSeed = StringDecoder.predicateSeedAlt();
                        tagDivisor = tagSeed;
                    } else {
                        tagSeed = 1;
                        tagDivisor = 1;
                    }
                    String tag;
                    if (tagSeed * 3 % tagDivisor == 0) {
                        tag = "";
                    } else {
                        tag = StringDecoder.decodeAlt("", 1);
                    }
                    int logMessageStep;
                    if (Integer.parseInt("") != 0) {
                        logMessageStep = 9;
                    } else {
                        // This branch decodes its tag with key 855 and its log message with key
                        // 97, so its log entry differs from the root and debuggable entries.
                        tag = StringDecoder.decodeAlt(tag, 855);
                        logMessageStep = 4;
                    }
                    int logSeed;
                    int logDivisor;
                    if (logMessageStep != 0) {
                        logSeed = StringDecoder.predicateSeedAlt();
                        logDivisor = logSeed;
                    } else {
                        factor = 1;
                        logSeed = 1;
                        logDivisor = 1;
                    }
                    String logMessage;
                    if (logSeed * factor % logDivisor == 0) {
                        logMessage = "";
                    } else {
                        logMessage = StringDecoder.decode(125, "");
                    }
                    if (Integer.parseInt("") != 0) {
                        messageStep = 8;
                        textGuard = "";
                    } else {
                        logMessage = StringDecoder.decodeAlt(logMessage, 97);
                    }
                    if (messageStep != 0) {
                        Log.e(tag, logMessage);
                        builder = new StringBuilder();
                    } else {
                        finalGuard = textGuard;
                    }
                    int suffixSeed;
                    if (Integer.parseInt(finalGuard) != 0) {
                        suffixSeed = 1;
                    } else {
                        // The builder receives the header first, so the signature message starts
                        // with the same text as the other failures.
                        builder.append(message);
                        suffixSeed = StringDecoder.predicateSeedAlt();
                    }
                    // The final text comes from f_2.a, which receives a decoded fragment, the
                    // number 4 and the builder that already holds the header.
                    message = f_2.a(suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.decodeAlt("", 1) : "", 4, builder);
                }
            } else {
                int detailSeed;
                int detailDivisor;
                if (Integer.parseInt("") != 0) {
                    detailSeed = 1;
                    detailDivisor = 1;
                } else {
                    // The debuggable branch mirrors the root branch: it logs, builds the header
                    // plus a suffix, and sets state to 0.
                    detailSeed = StringDecoder.predicateSeedAlt();
                    detailDivisor = detailSeed;
                }
                String detail = detailSeed * 3 % detailDivisor != 0 ? StringDecoder.decode(104, "") : "";
                if (Integer.parseInt("") != 0) {
                    debugStep = 7;
                } else {
                    StringDecoder.decodeAlt(detail, 4);
                }
                int tagSeed;
                int tagDivisor;
                if (debugStep != 0) {
                    tagSeed = StringDecoder.predicateSeedAlt();
                    tagDivisor = tagSeed;
                } else {
                    tagSeed = 1;
                    tagDivisor = 1;
                }
                String tag;
                if (tagSeed * 3 % tagDivisor != 0) {
                    tag = StringDecoder.decode(68, "");
                } else {
                    tag = "";
                }
                int logMessageStep;
                if (Integer.parseInt("") != 0) {
                    logMessageStep = 8;
                } else {
                    // The debuggable tag is decoded with key 315 and its log message with key 363.
                    tag = StringDecoder.decodeAlt(tag, 315);
                    logMessageStep = 14;
                }
                int logSeed;
                int logDivisor;
                if (logMessageStep != 0) {
                    logSeed = StringDecoder.predicateSeedAlt();
                    logDivisor = logSeed;
                } else {
                    factor = 1;
                    logSeed = 1;
                    logDivisor = 1;
                }
                String logMessage;
                if (logSeed * factor % logDivisor != 0) {
                    logMessage = StringDecoder.decodeAlt("", 122);
                } else {
                    logMessage = "";
                }
                if (Integer.parseInt("") != 0) {
                    messageStep = 7;
                    textGuard = "";
                } else {
                    logMessage = StringDecoder.decodeAlt(logMessage, 363);
                }
                if (messageStep != 0) {
                    Log.e(tag, logMessage);
                    builder = new StringBuilder();
                    textGuard = "";
                }
                if (Integer.parseInt(textGuard) == 0) {
                    builder.append(message);
                    // As in the root branch, state holds a seed only briefly and is overwritten
                    // with 0 once the message is built.
                    state = StringDecoder.predicateSeedAlt();
                }
                if (state * 4 % state != 0) {
                    suffix = StringDecoder.decode(37, "");
                } else {
                    suffix = "";
                }
                if (Integer.parseInt("") == 0) {
                    // The debuggable suffix is decoded with key -9 and appended after the header.
                    suffix = StringDecoder.decodeAlt(suffix, -9);
                }
                message = builder.append(suffix).toString();
                state = 0;
            }
        }
        // state is still 1 only when no branch ran, meaning not rooted, not debuggable and
        // signature valid. The user is then sent to AuthActiveActivity, and finish removes this
        // screen from the back stack.
        if (state != 0) {
            startActivity(new Intent(getApplicationContext(), AuthActiveActivity.class));
            finish();
        } else {
            // For any failure the message is written and the view is made visible. The activity
            // stays open, and this code offers no way forward from it.
            view.setText(message);
            view.setVisibility(View.VISIBLE);
        }
    }
}
