/*
 * Serializable, mutable sport record with an id, codes, image and guide URLs, free entrance
 * details and a favorite flag. Identity rests on the name alone: equals and hashCode look only at
 * the name, and compareTo sorts by name. Two records with the same name but different ids or codes
 * are therefore equal.
 */
package com.dorbenor.internetcheckapp.spectators.model;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class Sport implements Serializable,Comparable<Sport> {

    private static final long serialVersionUID = -3355665738515760388L;
    private Long id;
    private String name;
    private String urlImage;
    private String urlDownloadGuide;
    private boolean freeEntranceIsOpen;
    private String freeEntranceWhen;
    private String code;
    private String competitionCode;
    private boolean favorite;

    public Sport() {
    }

    /**
     * Only the name is set; every other field keeps its default of null or false.
     */
    public Sport(String name) {
        setName(name);
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getUrlDownloadGuide() {
        return urlDownloadGuide;
    }

    public void setUrlDownloadGuide(String urlDownloadGuide) {
        this.urlDownloadGuide = urlDownloadGuide;
    }

    public boolean isFreeEntranceIsOpen() {
        return freeEntranceIsOpen;
    }

    public void setFreeEntranceIsOpen(boolean freeEntranceIsOpen) {
        this.freeEntranceIsOpen = freeEntranceIsOpen;
    }

    public String getFreeEntranceWhen() {
        return freeEntranceWhen;
    }

    public void setFreeEntranceWhen(String freeEntranceWhen) {
        this.freeEntranceWhen = freeEntranceWhen;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCompetitionCode() {
        return competitionCode;
    }

    public void setCompetitionCode(String competitionCode) {
        this.competitionCode = competitionCode;
    }

    @Override
    public String toString() {
        // Lists every field except favorite.
        return "Sport{" + "id=" + id +
                ", name='" + name + '\'' +
                ", urlImage='" + urlImage + '\'' +
                ", urlDownloadGuide='" + urlDownloadGuide + '\'' +
                ", freeEntranceIsOpen=" + freeEntranceIsOpen +
                ", freeEntranceWhen='" + freeEntranceWhen + '\'' +
                ", code='" + code + '\'' +
                ", competitionCode='" + competitionCode + '\'' +
                '}';
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Sport sport = (Sport) o;

        // Null-safe name comparison: two null names are equal, a null and a non-null name are not,
        // and otherwise String.equals decides, case-sensitively.
        return !(name != null ? !name.equals(sport.name) : sport.name != null);

    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, which keeps hashCode in step with the null case of equals.
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public int compareTo(@NonNull Sport sport) {
        // Orders alphabetically ignoring case, so "archery" sorts before "Boxing"; the name of
        // this sport is dereferenced directly, so it must be set.
        return name.compareToIgnoreCase(sport.name);
    }

    /**
     * Not part of equals, hashCode or toString, so toggling it changes neither identity nor the
     * string form.
     */
    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
