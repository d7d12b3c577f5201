/*
 * Holds one media description that can be built from positional values, parsed from a JSON object,
 * written back to JSON by K(), and written to an Android Parcel. The JSON constructor first
 * delegates to the positional constructor with only the first value filled, then fills each
 * remaining field from its own key and hands the two nested lists to T. K() turns the numeric
 * codes back into strings and serialises each nested object through that object's own K(). The
 * JSON text m and its parsed form w are kept in step by the positional constructor, which parses
 * m, and by writeToParcel, which rebuilds m from w before writing. equals and hashCode work on
 * field values, with w compared structurally instead of by reference.
 */
package com.google.android.gms.cast;

import a5.i0_2;
import a5.l0_2;
import a5.r0_2;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import c4.j_2;
import c4.k0_2;
import c4.q_2;
import c4.r_2;

import com.google.android.gms.common.internal.ReflectedParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s4.h_2;

import strings.StringDecoder;

/**
 * Instances are Parcelable through the static CREATOR and convert to and from JSON through the
 * JSON constructor and K(); every field is public and mutable, so callers can change state between
 * those conversions.
 */
public class MediaInfo extends p4.a_2 implements ReflectedParcelable {
    public String f;
    /**
     * Numeric code for the type string: the JSON constructor sets 0, 1 or 2 for the three
     * recognised strings and -1 for anything else, and K() maps 1 and 2 back to their own strings
     * while every other value shares a single default string.
     */
    public int g;
    public String h;
    public j_2 i;
    /**
     * Stays -1 when the JSON has no usable value for its key; K() writes JSON null for any value
     * of -1 or below, and the JSON constructor reads JSON null back as -1, so that case survives a
     * round trip.
     */
    public long j;
    public List<MediaTrack> k;
    public q_2 l;
    public String m;
    /**
     * Parsed form of the JSON text in m; equals, hashCode and K() use w and not m, and
     * writeToParcel regenerates m from w, so w is the value that counts once an object exists.
     */
    public JSONObject w;
    public String p;
    public List<c4.b_2> n;
    public List<c4.a_2> o;
    public r_2 q;
    public String u;
    public String t;
    public String s;
    /**
     * -1 means unset: the JSON constructor only overwrites it with a finite, non-negative number,
     * and K() leaves its key out when it is exactly -1.
     */
    public long r;
    public String v;

    public final b_2 x = new b_2();
    public static final long y;

    public static final Parcelable.Creator<MediaInfo> CREATOR;

    static {
        // Reading the pattern runs the utility class's static initializer first.
        Pattern pattern = i4.a_2.a;
        y = -1000L;
        CREATOR = new k0_2();
    }

    public static class a_2 {
        public final MediaInfo a;

        /**
         * Creates the MediaInfo first and checks the argument afterwards, so a null value throws
         * IllegalArgumentException and the half-built instance is simply dropped.
         */
        public a_2(String value) {
            // Every field except the first gets its unset marker: -1 for g, j and r, null for all
            // the references.
            MediaInfo info = new MediaInfo(value, -1, null, null, -1L, null, null, null, null,
                    null, null, null, -1L, null, null, null, null);

            if (value == null) {
                int seed;
                throw new IllegalArgumentException(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ?
                        "" : StringDecoder.decode("", 96), 205));
            }
            // Assigned only after the null check, so a stored instance always has a non-null first
            // field.
            a = info;
        }
    }

    /**
     * Stores each argument as given, except that m is also parsed into w; the JSON constructor
     * calls this first and then overwrites most fields.
     */
    public MediaInfo(String f, int g, String h,
            j_2 i, long j,
            List<MediaTrack> k, q_2 l,
            String m, List<c4.b_2> n, List<c4.a_2> o,
            String p, r_2 q, long r,
            String s, String t, String u, String v) {
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;

        // Parses the JSON text once up front, so that equals, hashCode and K() can work on the
        // object form; for example "{}" gives an empty JSONObject.
        if (m != null) {
            try {
                this.w = new JSONObject(m);
            } catch (JSONException ignored) {
                // Text that does not parse, such as "abc", clears both m and w, so the pair never
                // disagrees about whether JSON is present.
                this.w = null;
                this.m = null;
            }
        } else {
            // A null m leaves w null as well, which is what the JSON constructor relies on before
            // it sets w itself.
            this.w = null;
        }

        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    // Key of the value handed to the main constructor; computed here because nothing may run before this(...).
    private static String leadingKey() {
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decipher(111, "") : "", 39);
    }

    public MediaInfo(JSONObject json) {
        // optString returns an empty string for a missing key, so an object built this way never
        // has a null first field, unlike one built through the positional constructor.
        this(json.optString(leadingKey()), -1, null, null, -1L,
                null, null, null, null,
                null, null, null, -1L,
                null, null, null, null);
        // Everything in this block runs inside one try, so a required value that is missing, for
        // example a track without the key read by getLong, aborts the whole constructor through
        // the rethrow at the end.
        try {
            int seed;
            int salt;
            // The two-argument optString supplies a fallback string when the key is absent, so
            // typeStr is never null and the equals checks below cannot throw.
            String typeStr = json.optString(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ?
                    "" : StringDecoder.decipher(21, ""), 609),
                    StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ?
                    StringDecoder.decode("", 66) : "", 2773));

            if (StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                    StringDecoder.decode("", 100) : "", 627).equals(typeStr)) {
                g = 0;
            } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                    "" : StringDecoder.decode("", 105), 75).equals(typeStr)) {
                g = 1;
            } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ?
                    StringDecoder.decode("", 17) : "", 765).equals(typeStr)) {
                g = 2;
            } else {
                // Any string that matches none of the three recognised values, including an
                // unexpected spelling, maps to -1.
                g = -1;
            }
            h = i4.a_2.c(json, StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed == 0 ?
                    "" : StringDecoder.decipher(89, ""), 1357));
            // The empty branch leaves i as the null passed through this(...), so a missing nested
            // object simply means no value.
            if (!json.has(StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ?
                    StringDecoder.decode("", 52) : "", 4))) {
            } else {
                JSONObject childJson = json.getJSONObject(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ?
                        "" : StringDecoder.decode("", 53), 259));
                // getInt throws when the nested object lacks this key, and the exception leaves
                // the constructor through the rethrow at the end.
                int childKind = childJson.getInt(
                        StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ?
                                "" : StringDecoder.decipher(105, ""), 2173));
                this.i = new j_2(childKind);
                // The nested value is built from the integer read first and only then filled from
                // the rest of the same JSON object, so the kind must be known before X runs.
                this.i.X(childJson);
            }
            // Reset to -1 explicitly so the three exits below (key absent, JSON null, unusable
            // number) all leave the same unset marker.
            j = -1L;
            if (!json.has(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                    "" : StringDecoder.decipher(8, ""), 465))) {
            } else if (json.isNull(StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed == 0 ?
                    "" : StringDecoder.decode("", 120), 3))) {
            } else {
                // The optDouble fallback of 0.0 applies when the value cannot be read as a number,
                // so a non-numeric value still reaches the conversion below as 0.0 instead of
                // leaving j at -1.
                double number = json.optDouble(StringDecoder.decode((seed = StringDecoder.seed())
                        * 3 % seed == 0 ? "" : StringDecoder.decipher(90, ""), 28), 0.0d);
                // NaN and infinite values are skipped and keep j at -1; only finite numbers are
                // converted through i4.a_2.d.
                if (!Double.isNaN(number) && !Double.isInfinite(number)) {
                    j = i4.a_2.d(number);
                }
            }
            // A missing track list sets k to null, which K() then omits, while a present but empty
            // array yields an empty list.
            if (!json.has(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ?
                    StringDecoder.decipher(115, "") : "", 3))) {
                k = null;
            } else {
                List<MediaTrack> tracks = new ArrayList<>();
                JSONArray tracksArray = json.getJSONArray(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ?
                        "" : StringDecoder.decipher(47, ""), 54));

                // getJSONObject throws for an element that is not an object, and one such element
                // aborts the whole constructor instead of skipping the track.
                for (int i = 0; i < tracksArray.length(); i++) {
                    JSONObject trackJson = tracksArray.getJSONObject(i);
                    // The track number is required: getLong throws for a missing or non-numeric
                    // value.
                    long trackNumber = trackJson.getLong(StringDecoder.decode((seed = StringDecoder.seed())
                            * 5 % seed == 0 ? "" : StringDecoder.decipher(117, ""), 43));
                    // optString returns an empty string when the key is missing, and an empty
                    // string matches none of the recognised values, so such a track gets kind 0.
                    String kindText = trackJson.optString(StringDecoder.decode((seed = StringDecoder.seed())
                            * 2 % seed == 0 ? "" : StringDecoder.decipher(30, ""), 117));
                    int kind;

                    if (StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                            StringDecoder.decode("", 51) : "", 2109).equals(kindText)) {
                        kind = 1;
                    } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                            "" : StringDecoder.decode("", 21), 325).equals(kindText)) {
                        kind = 2;
                    } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed == 0 ?
                            "" : StringDecoder.decode("", 57), 217).equals(kindText)) {
                        kind = 3;
                    } else {
                        kind = 0;
                    }
                    String firstText = i4.a_2.c(trackJson, StringDecoder.decode((seed = StringDecoder.seed())
                            * 4 % seed != 0 ? StringDecoder.decipher(78, "") : "", 10));
                    String secondText = i4.a_2.c(trackJson, StringDecoder.decode((seed = StringDecoder.seed())
                            * 4 % seed != 0 ? StringDecoder.decode("", 47) : "", -57));
                    String thirdText = i4.a_2.c(trackJson, StringDecoder.decode((seed = StringDecoder.seed())
                            * 2 % seed != 0 ? StringDecoder.decode("", 123) : "", 3465));
                    String fourthText = i4.a_2.c(trackJson, StringDecoder.decode((seed = StringDecoder.seed())
                            * 4 % seed == 0 ? "" : StringDecoder.decode("", 101), 12));
                    // The value 0 survives only when the sub-kind key is absent; a key that is
                    // present but holds an unrecognised string ends up as -1 instead.
                    int subKind = 0;

                    if (!trackJson.has(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                            "" : StringDecoder.decipher(30, ""), 70))) {
                    } else {
                        String subKindText = trackJson.getString(
                                StringDecoder.decode((seed = StringDecoder.seed())
                                * 5 % seed == 0 ? "" : StringDecoder.decode("", 38), 779));

                        if (StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                                "" : StringDecoder.decipher(122, ""), -42).equals(subKindText)) {
                            subKind = 1;
                        } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                                "" : StringDecoder.decipher(45, ""), 5).equals(subKindText)) {
                            subKind = 2;
                        } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ?
                                StringDecoder.decode("", 94) : "", 793).equals(subKindText)) {
                            subKind = 3;
                        } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ?
                                "" : StringDecoder.decipher(11, ""), -25).equals(subKindText)) {
                            subKind = 4;
                        } else if (StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                                StringDecoder.decode("", 37) : "", 4).equals(subKindText)) {
                            subKind = 5;
                        } else {
                            subKind = -1;
                        }
                    }
                    // Stays null when the key is absent, which differs from an empty array; that
                    // case produces the shared empty list from l0_2.j.
                    i0_2 labels = null;

                    if (!trackJson.has(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ?
                            StringDecoder.decipher(58, "") : "", 1161))) {
                    } else {
                        // Reading the field runs the list class's static initializer.
                        r0_2<Object> sentinel = i0_2.g;
                        // Starts with room for four texts and grows only when a fifth is added.
                        Object[] elements = new Object[4];
                        JSONArray textArray = trackJson.getJSONArray(StringDecoder.decode((seed = StringDecoder.seed())
                                * 4 % seed == 0 ? "" : StringDecoder.decipher(118, ""), 135));

                        // Collects the texts into a growing array, then wraps the filled part in a list.
                        int count = 0;
                        int index = 0;
                        while (index < textArray.length()) {
                            String text = textArray.optString(index);
                            Objects.requireNonNull(text);
                            // needed is the minimum size after this append; growth happens only
                            // when the array is already full.
                            int needed = count + 1;
                            int length = elements.length;
                            if (length < needed) {
                                // Grows by about one and a half times plus one; for example, full
                                // at length 4 gives 4 + 2 + 1 = 7, and the next growth, at length
                                // 7, gives 7 + 3 + 1 = 11.
                                int capacity = length + (length >> 1) + 1;
                                if (capacity < needed) {
                                    needed--;
                                    int highestOneBit = Integer.highestOneBit(needed);
                                    capacity = highestOneBit + highestOneBit;
                                }
                                // Very large lengths overflow int and make capacity negative, so
                                // the size is clamped to Integer.MAX_VALUE.
                                if (capacity < 0) {
                                    capacity = Integer.MAX_VALUE;
                                }
                                elements = Arrays.copyOf(elements, capacity);
                            } else if (0 != 0) {
                                elements = (Object[]) elements.clone();
                            }
                            int next = count + 1;
                            elements[count] = text;
                            index++;
                            count = next;
                        }
                        // The list is built from the grown array and the count of filled slots, so
                        // unused trailing slots are never exposed.
                        labels = count == 0 ? l0_2.j : new l0_2<>(elements, count);
                    }
                    // optJSONObject gives null both for a missing key and for a value that is not
                    // an object.
                    JSONObject extraJson = trackJson.optJSONObject(StringDecoder.decode((seed = StringDecoder.seed())
                            * 3 % seed != 0 ? StringDecoder.decode("", 69) : "", 6));
                    MediaTrack track = new MediaTrack(trackNumber, kind, firstText,
                            secondText, thirdText, fourthText, subKind, labels, extraJson);
                    tracks.add(track);
                }
                // Copies the collected tracks into a fresh ArrayList before storing them.
                this.k = new ArrayList<>(tracks);
            }
            // When the key is absent l is set to null, so K() will not write that nested object.
            if (!json.has(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ?
                    StringDecoder.decode("", 116) : "", 213))) {
                l = null;
            } else {
                JSONObject parsedJson = json.getJSONObject(StringDecoder.decode((seed = StringDecoder.seed())
                        * 2 % seed != 0 ? StringDecoder.decipher(21, "") : "", 3));
                // Constructed with default values first; each key below overwrites one field only
                // when present and recognised, so anything missing keeps these defaults.
                q_2 parsed = new q_2(1.0F, 0, 0, -1, 0, -1, 0, 0, null, -1, -1, null);
                // The fallback 1.0 matches the 1.0F passed to the constructor, so an absent key
                // and a fresh object end up with the same value.
                parsed.f = (float) parsedJson.optDouble(StringDecoder.decipher(637, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decode("", 35) : ""), 1.0d);
                // This and the similar lines pass the raw string to q_2.T, which decides the
                // stored value; a missing key is handed over as the empty string from optString.
                parsed.g = q_2.T(parsedJson.optString(StringDecoder.decipher(85, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decode("", 18) : "")));
                parsed.h = q_2.T(parsedJson.optString(StringDecoder.decipher(855, (salt = StringDecoder.salt()) * 3 % salt == 0 ? "" : StringDecoder.decode("", 111))));
                // Each has/getString block maps a small set of known strings to consecutive codes;
                // an unknown string matches no branch and keeps the constructor's default.
                if (parsedJson.has(StringDecoder.decipher(5, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decode("", 126)))) {
                    String str = parsedJson.getString(StringDecoder.decipher(-55, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decode("", 3)));
                    if (StringDecoder.decipher(171, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decode("", 96) : "").equals(str)) {
                        parsed.i = 0;
                    } else if (StringDecoder.decipher(-67, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decipher(85, "") : "").equals(str)) {
                        parsed.i = 1;
                    } else if (StringDecoder.decipher(713, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decode("", 111)).equals(str)) {
                        parsed.i = 2;
                    } else if (StringDecoder.decipher(-40, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(27, "")).equals(str)) {
                        parsed.i = 3;
                    } else if (StringDecoder.decipher(7, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decode("", 53)).equals(str)) {
                        parsed.i = 4;
                    }
                }
                parsed.j = q_2.T(parsedJson.optString(StringDecoder.decipher(127, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(49, ""))));
                if (parsedJson.has(StringDecoder.decipher(4, (salt = StringDecoder.salt()) * 3 % salt != 0 ? StringDecoder.decipher(45, "") : ""))) {
                    String str = parsedJson.getString(StringDecoder.decipher(85, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decode("", 12)));
                    if (StringDecoder.decipher(867, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decipher(87, "")).equals(str)) {
                        parsed.k = 0;
                    } else if (StringDecoder.decipher(14, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decipher(21, "")).equals(str)) {
                        parsed.k = 1;
                    } else if (StringDecoder.decipher(1479, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decode("", 89) : "").equals(str)) {
                        parsed.k = 2;
                    }
                }
                parsed.l = q_2.T(parsedJson.optString(StringDecoder.decipher(234, (salt = StringDecoder.salt()) * 3 % salt != 0 ? StringDecoder.decode("", 4) : "")));
                // m is read only when k is 2, so the block that sets k must stay above this line;
                // if the order were swapped, m would always keep its default.
                if (parsed.k == 2) {
                    parsed.m = parsedJson.optInt(StringDecoder.decipher(-70, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decode("", 85) : ""), 0);
                }
                parsed.n = i4.a_2.c(parsedJson, StringDecoder.decipher(3, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decipher(27, "")));
                if (parsedJson.has(StringDecoder.decipher(86, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(19, "")))) {
                    String str = parsedJson.getString(StringDecoder.decipher(26, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decode("", 120)));
                    if (StringDecoder.decipher(14, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decipher(121, "") : "").equals(str)) {
                        parsed.o = 0;
                    } else if (StringDecoder.decipher(3, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decipher(110, "") : "").equals(str)) {
                        parsed.o = 1;
                    } else if (StringDecoder.decipher(507, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decipher(32, "") : "").equals(str)) {
                        parsed.o = 2;
                    } else if (StringDecoder.decipher(49, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(64, "") : "").equals(str)) {
                        parsed.o = 3;
                    } else if (StringDecoder.decipher(51, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decipher(23, "") : "").equals(str)) {
                        parsed.o = 4;
                    } else if (StringDecoder.decipher(68, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(124, "") : "").equals(str)) {
                        parsed.o = 5;
                    } else if (StringDecoder.decipher(5, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decipher(25, "") : "").equals(str)) {
                        parsed.o = 6;
                    }
                }
                if (parsedJson.has(StringDecoder.decipher(17, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(117, "") : ""))) {
                    String str = parsedJson.getString(StringDecoder.decipher(1221, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decipher(116, "") : ""));
                    if (StringDecoder.decipher(134, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decode("", 105) : "").equals(str)) {
                        parsed.p = 0;
                    } else if (StringDecoder.decipher(8, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decode("", 1) : "").equals(str)) {
                        parsed.p = 1;
                    } else if (StringDecoder.decipher(5, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decipher(18, "") : "").equals(str)) {
                        parsed.p = 2;
                    } else if (StringDecoder.decipher(26, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decipher(93, "")).equals(str)) {
                        parsed.p = 3;
                    }
                }
                // Null when the key is missing or is not an object.
                parsed.r = parsedJson.optJSONObject(StringDecoder.decipher(4, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decipher(125, "")));
                // Stored only after every field is filled, so l never refers to a partly parsed
                // object.
                this.l = parsed;
            }
            // Runs after the fields above and before the remaining ones; T replaces n and o only
            // when their keys are present, so when they are absent the nulls from this(...)
            // remain.
            T(json);
            // w is replaced here, but m keeps the null from this(...) until writeToParcel rebuilds
            // it from w.
            w = json.optJSONObject(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                    "" : StringDecoder.decipher(59, ""), 5));
            p = i4.a_2.c(json, StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed == 0 ?
                    "" : StringDecoder.decipher(78, ""), 3));
            s = i4.a_2.c(json, StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                    StringDecoder.decode("", 108) : "", 145));
            // The nested object, or null when it is absent, is handed to r_2.K, which produces the
            // value for q.
            q = r_2.K(json.optJSONObject(StringDecoder.decode((seed = StringDecoder.seed())
                    * 5 % seed == 0 ? "" : StringDecoder.decode("", 69), -31)));
            // Follows the same pattern as the earlier duration: an absent key or a JSON null keeps
            // the -1 set by this(...).
            if (!json.has(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                    StringDecoder.decipher(24, "") : "", 4))) {
            } else if (json.isNull(StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed == 0 ? ""
                    : StringDecoder.decipher(39, ""), 3))) {
            } else {
                double number = json.optDouble(StringDecoder.decode((seed = StringDecoder.seed())
                        * 2 % seed == 0 ? "" : StringDecoder.decipher(111, ""), 16));
                // Besides finite, the value must be zero or more, so a negative number such as -5
                // leaves r at -1.
                if (!Double.isNaN(number) && !Double.isInfinite(number) && number >= 0.0d) {
                    r = i4.a_2.d(number);
                }
            }
            // t is written only when the key exists, so an absent key keeps null while a present
            // key always stores whatever optString returns.
            if (!json.has(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ?
                    StringDecoder.decode("", 5) : "", 5))) {
            } else {
                t = json.optString(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ?
                        "" : StringDecoder.decipher(125, ""), -92));
            }
            u = i4.a_2.c(json, StringDecoder.decode((seed = StringDecoder.seed())
                    * 4 % seed == 0 ? "" : StringDecoder.decode("", 100), 5));
            v = i4.a_2.c(json, StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ?
                    StringDecoder.decipher(120, "") : "", 32));
        }
        catch (Throwable thrown) {
            // The original Throwable, checked JSONException included, propagates unchanged, so
            // callers see the real cause although the constructor declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the text of w, because JSONObject does not define value-based hashing;
        // String.valueOf turns a null w into "null". t is left out of the hash although equals
        // compares it, which still gives equal objects equal hashes.
        return Arrays.hashCode(new Object[]{f, g, h, this.i, j, String.valueOf(w), this.k, this.l, n, o, p, q, r, s, u, v});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must run before field 9 is written, so the parcel carries the text of the current w even
        // when w was changed or set without m; a null w writes a null m.
        m = (w == null) ? null : w.toString();
        // The value returned here is passed to the final call on the last line, so every field
        // write must stay between the two calls.
        int headerPosition = m4.q_2.t(parcel, 20293);
        // Field ids run from 2 to 18 in the same order as the fields are read back, so adding or
        // moving a field requires updating both sides.
        m4.q_2.p(parcel, 2, f, false);
        // Field header (size in the high half, field id in the low half) followed by the value.
        parcel.writeInt(262147);
        parcel.writeInt(g);
        m4.q_2.p(parcel, 4, h, false);
        m4.q_2.o(parcel, 5, this.i, flags, false);
        // 524294 is 8 << 16 | 6, an eight-byte long under field id 6; the id-3 header above is
        // likewise 4 << 16 | 3 for a four-byte int.
        parcel.writeInt(524294);
        parcel.writeLong(j);
        m4.q_2.s(parcel, 7, k, false);
        m4.q_2.o(parcel, 8, this.l, flags, false);
        m4.q_2.p(parcel, 9, m, false);
        // Passes read-only views of the lists, and a null list is passed as null instead of being
        // wrapped.
        List<c4.b_2> readOnlyItems = n == null ? null : Collections.unmodifiableList(n);
        m4.q_2.s(parcel, 10, readOnlyItems, false);
        List<c4.a_2> readOnlyEntries = o == null ? null : Collections.unmodifiableList(o);
        m4.q_2.s(parcel, 11, readOnlyEntries, false);
        m4.q_2.p(parcel, 12, p, false);
        m4.q_2.o(parcel, 13, q, flags, false);
        // 524302 is 8 << 16 | 14: an eight-byte long under field id 14.
        parcel.writeInt(524302);
        parcel.writeLong(r);
        m4.q_2.p(parcel, 15, s, false);
        m4.q_2.p(parcel, 16, t, false);
        m4.q_2.p(parcel, 17, u, false);
        m4.q_2.p(parcel, 18, v, false);
        m4.q_2.y(parcel, headerPosition);
    }

    /**
     * Fills n and o from two arrays in data and leaves each list untouched when its key is absent.
     * It can also be called on an existing object to replace those lists.
     */
    public final void T(JSONObject data) {
        try {
            int salt;
            // The empty branch keeps n as it was, so a missing key never clears an earlier list.
            if (!data.has(StringDecoder.decipher(2279, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decode("", 38)))) {
            } else {
                JSONArray itemsArray = data.getJSONArray(StringDecoder.decipher(225, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decipher(2, "") : ""));
                // The list is presized to the array length, the most entries it can receive.
                List<c4.b_2> items = new ArrayList<>(itemsArray.length());

                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject itemJson = itemsArray.getJSONObject(i);
                    c4.b_2 item = null;
                    if (itemJson == null) {
                    } else {
                        // An item needs both keys; if either is missing, item stays null and the
                        // check after this block empties the whole list.
                        if (!itemJson.has(StringDecoder.decipher(273, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decode("", 119)))) {
                        } else if (!itemJson.has(StringDecoder.decipher(99, (salt = StringDecoder.salt()) * 3 % salt == 0 ? "" : StringDecoder.decipher(20, "")))) {
                        } else {
                            try {
                                String itemText = itemJson.getString(StringDecoder.decipher(6, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decipher(66, "")));
                                // getLong throws JSONException for a missing or non-numeric value;
                                // the handler below logs it and leaves item null.
                                long seconds = itemJson.getLong(StringDecoder.decipher(26, (salt = StringDecoder.salt()) * 3 % salt != 0 ? StringDecoder.decipher(110, "") : ""));
                                // Reading the pattern runs the utility class's static initializer.
                                Pattern pattern = i4.a_2.a;
                                // Converted by multiplying by 1000, so 90 becomes 90000; values
                                // beyond about 9.2e15 overflow long silently.
                                long millis = seconds * 1000L;
                                boolean firstFlag = itemJson.optBoolean(StringDecoder.decipher(1911, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decode("", 119)));
                                // optLong returns 0 for a missing key, so the product is 0 and not
                                // -1.
                                long otherMillis = itemJson.optLong(StringDecoder.decipher(51, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(76, ""))) * 1000L;
                                JSONArray textsArray = itemJson.optJSONArray(StringDecoder.decipher(4, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decode("", 54) : ""));
                                // A missing array yields an empty String array, never null, so the
                                // constructed item always gets an array.
                                String[] texts = new String[0];
                                if (textsArray != null) {
                                    texts = new String[textsArray.length()];
                                    for (int index = 0; index < textsArray.length(); index++) {
                                        // getString failures are caught by the handler below, so a
                                        // bad text element discards the item and, with it, the
                                        // whole list.
                                        texts[index] = textsArray.getString(index);
                                    }
                                }
                                boolean secondFlag = itemJson.optBoolean(StringDecoder.decipher(333, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decode("", 57)));
                                boolean thirdFlag = itemJson.optBoolean(StringDecoder.decipher(141, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decipher(119, "")));

                                item = new c4.b_2(millis, itemText, otherMillis, firstFlag, texts, secondFlag, thirdFlag);
                            } catch (JSONException e) {
                                Log.d(StringDecoder.decipher(559, (salt = StringDecoder.salt()) * 3 % salt == 0 ? "" : StringDecoder.decipher(114, "")),
                                        String.format(Locale.ROOT, StringDecoder.decipher(217, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decode("", 92) : ""), e.getMessage()));
                            }
                        }
                    }
                    // A single unusable item empties the whole list: for example, three items
                    // where the second lacks a key leave n as an empty list, not one holding the
                    // first item.
                    if (item == null) {
                        items.clear();
                        break;
                    }
                    items.add(item);
                }
                // A fresh ArrayList is stored even when the list was cleared, so a present but
                // unusable array gives an empty n and not null.
                this.n = new ArrayList<>(items);
            }
            // Follows the same all-or-nothing pattern as the item list, here for o.
            if (!data.has(StringDecoder.decipher(185, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(37, "")))) {
            } else {
                JSONArray entriesArray = data.getJSONArray(StringDecoder.decipher(-1, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decipher(30, "")));
                List<c4.a_2> entries = new ArrayList<>(entriesArray.length());

                for (int i = 0; i < entriesArray.length(); i++) {
                    JSONObject entryJson = entriesArray.getJSONObject(i);
                    c4.a_2 entry = null;
                    if (entryJson == null) {
                    } else {
                        // An entry needs only this one key; without it the entry stays null and
                        // the list is cleared.
                        if (!entryJson.has(StringDecoder.decipher(16, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(105, "")))) {
                        } else {
                            try {
                                String entryText = entryJson.getString(StringDecoder.decipher(1833, (salt = StringDecoder.salt()) * 4 % salt != 0 ? StringDecoder.decode("", 43) : ""));
                                // optLong gives 0 for a missing key, so the value stored after
                                // multiplying is 0.
                                long seconds = entryJson.optLong(StringDecoder.decipher(-45, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decipher(8, "")));
                                // Reading the pattern runs the utility class's static initializer.
                                Pattern pattern = i4.a_2.a;
                                long millis = seconds * 1000L;
                                String firstText = i4.a_2.c(entryJson, StringDecoder.decipher(483, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(93, "") : ""));
                                String secondText = i4.a_2.c(entryJson, StringDecoder.decipher(45, (salt = StringDecoder.salt()) * 2 % salt == 0 ? "" : StringDecoder.decipher(37, "")));
                                String thirdText = i4.a_2.c(entryJson, StringDecoder.decipher(-6, (salt = StringDecoder.salt()) * 3 % salt != 0 ? StringDecoder.decipher(101, "") : ""));
                                // If the first key yields null, a second key is tried for the same
                                // slot.
                                if (thirdText == null) {
                                    thirdText = i4.a_2.c(entryJson, StringDecoder.decipher(6, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(31, "") : ""));
                                }
                                String fourthText = i4.a_2.c(entryJson, StringDecoder.decipher(527, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decode("", 40)));
                                JSONObject extraJson = entryJson.optJSONObject(StringDecoder.decipher(6, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(65, "") : ""));
                                String fifthText = i4.a_2.c(entryJson, StringDecoder.decipher(5, (salt = StringDecoder.salt()) * 3 % salt == 0 ? "" : StringDecoder.decode("", 33)));
                                String sixthText = i4.a_2.c(entryJson, StringDecoder.decipher(130, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(75, "") : ""));
                                // A present value is cast to Integer and multiplied by 1000, so 15
                                // becomes 15000, and an absent key gives -1. A value of another
                                // type throws ClassCastException, which the JSONException handler
                                // does not catch, so it leaves T through the outer rethrow.
                                long optionalMillis = entryJson.has(StringDecoder.decipher(35, (salt = StringDecoder.salt()) * 2 % salt != 0 ? StringDecoder.decipher(66, "") : "")) ? ((Integer) entryJson.get(StringDecoder.decipher(1375, (salt = StringDecoder.salt()) * 5 % salt != 0 ? StringDecoder.decipher(89, "") : ""))).intValue() * 1000L : -1L;
                                String seventhText = i4.a_2.c(entryJson, StringDecoder.decipher(6, (salt = StringDecoder.salt()) * 3 % salt != 0 ? StringDecoder.decode("", 50) : ""));
                                JSONObject nestedJson = entryJson.optJSONObject(StringDecoder.decipher(125, (salt = StringDecoder.salt()) * 5 % salt == 0 ? "" : StringDecoder.decode("", 102)));
                                r_2 nested = r_2.K(nestedJson);

                                // Arguments are passed in a different order from the order of
                                // reading, and an empty or missing extra object is passed as null
                                // instead of "{}".
                                entry = new c4.a_2(entryText, fourthText, millis, secondText, thirdText, firstText,
                                        (extraJson == null || extraJson.length() == 0) ? null : extraJson.toString(),
                                        fifthText, sixthText, optionalMillis, seventhText, nested);
                            } catch (JSONException e) {
                                Log.d(StringDecoder.decipher(4, (salt = StringDecoder.salt()) * 4 % salt == 0 ? "" : StringDecoder.decipher(44, "")),
                                        String.format(Locale.ROOT, StringDecoder.decipher(89, (salt = StringDecoder.salt()) * 3 % salt != 0 ? StringDecoder.decode("", 60) : ""), e.getMessage()));
                            }
                        }
                    }
                    if (entry == null) {
                        entries.clear();
                        break;
                    }
                    entries.add(entry);
                }
                this.o = new ArrayList<>(entries);
            }
        } catch (Throwable thrown) {
            // Like the constructor, T rethrows any Throwable unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Identity and type checks come first, so a null or foreign object returns false before
        // any field is read.
        if (this == other) return true;
        if (!(other instanceof MediaInfo)) return false;

        MediaInfo mediaInfo = (MediaInfo) other;
        // Two null w values count as equal, exactly one null makes the objects unequal, and two
        // present objects are compared with h_2.a.
        if (w == null && mediaInfo.w != null) return false;
        if (w != null && mediaInfo.w == null) return false;
        if (w != null && mediaInfo.w != null && !h_2.a(w, mediaInfo.w)) return false;
        // m is not compared, because w carries the same content whenever the two are in step.
        return i4.a_2.i(f, mediaInfo.f) &&
                g == mediaInfo.g &&
                i4.a_2.i(h, mediaInfo.h) &&
                i4.a_2.i(this.i, mediaInfo.i) &&
                j == mediaInfo.j &&
                i4.a_2.i(k, mediaInfo.k) &&
                i4.a_2.i(l, mediaInfo.l) &&
                i4.a_2.i(n, mediaInfo.n) &&
                i4.a_2.i(o, mediaInfo.o) &&
                i4.a_2.i(p, mediaInfo.p) &&
                i4.a_2.i(q, mediaInfo.q) &&
                r == mediaInfo.r &&
                i4.a_2.i(s, mediaInfo.s) &&
                i4.a_2.i(t, mediaInfo.t) &&
                i4.a_2.i(u, mediaInfo.u) &&
                i4.a_2.i(v, mediaInfo.v);
    }

    /**
     * Builds a new JSONObject on each call; optional fields are added only when they are set,
     * while the first, type and duration keys are always written.
     */
    public final JSONObject K() {
        JSONObject json = new JSONObject();
        try {
            int seed;
            // With org.json, put with a null value stores no key, so a null f is left out.
            json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode("", 75), 1025), f);
            // putOpt skips a null t, so the key appears only when t has a value.
            json.putOpt(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ? StringDecoder.decipher(64, "") : "", 3), t);
            String type;

            // Only 1 and 2 have their own strings; 0, -1 and any other code share the default
            // case.
            switch (g) {
                case 1:
                    type = StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                            StringDecoder.decipher(49, "") : "", 4);
                    break;
                case 2:
                    type = StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ?
                            "" : StringDecoder.decipher(22, ""), 66);
                    break;
                default:
                    type = StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                            StringDecoder.decode("", 9) : "", 2091);
                    break;
            }
            json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed == 0 ?
                    "" : StringDecoder.decode("", 13), 32), type);

            if (h != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ?
                        StringDecoder.decode("", 106) : "", 663), h);
            }
            // The nested value is written through its own W() method.
            if (this.i != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode("", 106), 3021), this.i.W());
            }
            // Any value of -1 or below is written as JSON null, so the key is always present, and
            // the JSON constructor reads it back as -1.
            if (j <= -1L) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ? StringDecoder.decipher(14, "") : "", 4), JSONObject.NULL);
            } else {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ?
                        StringDecoder.decode("", 50) : "", -32), i4.a_2.b(j));
            }
            // Each track is written through its own K(), in list order; a null list writes no key,
            // while an empty list writes an empty array.
            if (k != null) {
                JSONArray tracks = new JSONArray();
                for (MediaTrack track : k) {
                    tracks.put(track.K());
                }
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                        StringDecoder.decipher(16, "") : "", -32), tracks);
            }
            if (l != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ?
                        "" : StringDecoder.decode("", 49), 875), l.K());
            }
            if (w != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 5 % seed != 0 ?
                        StringDecoder.decipher(12, "") : "", 6), w);
            }
            if (p != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ?
                        StringDecoder.decipher(25, "") : "", 138), p);
            }
            if (this.n != null) {
                JSONArray itemArray = new JSONArray();

                for (c4.b_2 item : this.n) {
                    itemArray.put(item.K());
                }
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed == 0 ?
                        "" : StringDecoder.decode("", 53), -53), itemArray);
            }
            if (this.o != null) {
                JSONArray entryArray = new JSONArray();

                for (c4.a_2 entry : this.o) {
                    entryArray.put(entry.K());
                }
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed != 0 ?
                        StringDecoder.decipher(112, "") : "", 105), entryArray);
            }
            if (this.q != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ?
                        StringDecoder.decode("", 2) : "", 4), this.q.T());
            }
            // Only the exact marker -1 is omitted, and reading the JSON back leaves r at -1 again.
            if (r != -1L) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decipher(57, ""), 725), i4.a_2.b(r));
            }

            // putOpt leaves out a null s.
            json.putOpt(StringDecoder.decode((seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decipher(24, ""), 1003), s);
            if (u != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 2 % seed != 0 ? StringDecoder.decipher(59, "") : "", 18), u);
            }
            if (v != null) {
                json.put(StringDecoder.decode((seed = StringDecoder.seed()) * 4 % seed != 0 ?
                        StringDecoder.decode("", 119) : "", 517), v);
            }
        } catch (JSONException ignored) {
        }
        // A JSONException thrown halfway is swallowed, so the caller can receive an object that
        // holds only the keys written before the failure.
        return json;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original Throwable is thrown as is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // sees the statement as ending the method.
        throw (T) thrown;
    }

    public class b_2 {}
}
