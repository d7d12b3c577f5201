/*
 * Holds one recorded video's name, uri, date and Bitmap image. The constructor and each setter
 * first pass the incoming value to h0_2.a or g_2.f, together with a string from StringDecoder. The
 * value is stored only after that call returns.
 */
package com.velvenor.app.data.model;

import android.graphics.Bitmap;

import androidx.lifecycle.h0_2;

import pc.g_2;

import decoder.StringDecoder;

public final class RecordedVideos {
    private String date;
    private Bitmap img;
    private String name;
    private String uri;

    public RecordedVideos(String name, String uri, String date, Bitmap img) {
        int seed = StringDecoder.h();
        // Each seed test picks "": for seed 7, 7 * 5 = 35 and 35 % 7 = 0, while a seed of 0 would
        // throw ArithmeticException. The int returned for name becomes the next divisor, so name,
        // uri and date must be handled in this order.
        int nameSeed = h0_2.a(559, seed * 5 % seed != 0 ? StringDecoder.i(40, "") : "", name);
        int uriSeed = h0_2.a(68, nameSeed * 5 % nameSeed != 0 ? StringDecoder.g("", 23) : "", uri);
        int dateSeed = h0_2.a(1785, uriSeed * 5 % uriSeed == 0 ? "" : StringDecoder.g("", 83), date);
        g_2.f(img, StringDecoder.i(2745, dateSeed * 2 % dateSeed == 0 ? "" : StringDecoder.i(101, "")));
        // Fields are assigned only after all four calls return, so a throw leaves no half-built
        // object.
        this.name = name;
        this.uri = uri;
        this.date = date;
        this.img = img;
    }

    public final String getDate() {
        return this.date;
    }

    public final Bitmap getImg() {
        return this.img;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUri() {
        return this.uri;
    }

    public final void setDate(String date) {
        int seed = StringDecoder.f();
        g_2.f(date, StringDecoder.g(seed * 5 % seed == 0 ? "" : StringDecoder.i(103, ""), 405));
        this.date = date;
    }

    public final void setImg(Bitmap img) {
        int seed = StringDecoder.h();
        g_2.f(img, StringDecoder.i(129, seed * 2 % seed == 0 ? "" : StringDecoder.g("", 5)));
        this.img = img;
    }

    public final void setName(String name) {
        int seed = StringDecoder.h();
        g_2.f(name, StringDecoder.i(72, seed * 3 % seed != 0 ? StringDecoder.i(119, "") : ""));
        this.name = name;
    }

    public final void setUri(String uri) {
        int seed = StringDecoder.h();
        g_2.f(uri, StringDecoder.i(1363, seed * 2 % seed == 0 ? "" : StringDecoder.g("", 30)));
        this.uri = uri;
    }
}
