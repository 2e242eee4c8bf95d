package com.dorbenor.internetcheckapp.spectators.model;

import android.content.ContentValues;

/**
 * ContentProviders entity model layer interface
 *
 */
public interface ModelEntity<T> {

    /**
     * @param pModel entity
     * @return return the <code>ContentValues</code> associated to the entity parameter.
     */
    ContentValues toContentValue(T pModel);


    /**
     * @param pContentValues the content value to transform to entity.
     * @return return the entity .
     */
    T populate(ContentValues pContentValues);

    /**
     * @return the table name in which entity is stored.
     */
    String getTableName();
}
