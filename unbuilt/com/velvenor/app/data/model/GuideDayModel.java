/*
 * Represents one day of a programme guide as a start time plus an optional list of EpgListing
 * entries. Equality and hashing both rest on startTime alone, so two days with the same start but
 * different listings compare equal and share a hash code, which keeps them consistent in
 * hash-based collections. The listing list is stored by reference and stays null until it is given
 * to the two-argument constructor or to setEpgListings.
 */
package com.velvenor.app.data.model;

import com.velvenor.app.data.model.guide.EpgListing;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pc.g_2;

public final class GuideDayModel {
    private long startTime;
    private ArrayList<EpgListing> epgListings;

    /**
     * Leaves epgListings null, so getEpgListings returns null until setEpgListings is called.
     */
    public GuideDayModel(long startTime) {
        this.startTime = startTime;
    }

    public GuideDayModel(long startTime, ArrayList<EpgListing> epgListings) {
        this.startTime = startTime;
        this.epgListings = epgListings;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        try {
            if (obj != null) {
                if (g_2.a(GuideDayModel.class, obj.getClass())) {
                    GuideDayModel guideDayModel = (GuideDayModel) obj;
                    // Integer.parseInt("0") is 0, so the else branch always runs and ownStartTime
                    // takes this.startTime.
                    int parseInt = Integer.parseInt("0");
                    long ownStartTime;
                    if (parseInt != 0) {
                        ownStartTime = 0;
                        guideDayModel = null;
                    } else {
                        ownStartTime = this.startTime;
                    }
                    // Two days are equal when they start at the same time.
                    return ownStartTime == guideDayModel.startTime;
                }
            }
            return false;
        } catch (GuideDayModelException unused) {
            return false;
        }
    }

    public final List<EpgListing> getEpgListings() {
        try {
            return this.epgListings;
        } catch (GuideDayModelException unused) {
            return null;
        }
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @Override
    public int hashCode() {
        try {
            // Hashes only startTime, so days that are equal under equals always get the same hash.
            return Objects.hash(Long.valueOf(this.startTime));
        } catch (GuideDayModelException unused) {
            return 0;
        }
    }

    public final void setEpgListings(ArrayList<EpgListing> epgListings) {
        try {
            this.epgListings = epgListings;
        } catch (GuideDayModelException unused) {
        }
    }

    public final void setStartTime(long startTime) {
        try {
            this.startTime = startTime;
        } catch (GuideDayModelException unused) {
        }
    }
}
