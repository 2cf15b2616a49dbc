package com.brinora.data.model;

/**
 * A member's photos (request 21): the folder they lie in (PHOTOPATH) and their names, comma-joined:
 * the photos others see (THUMBBIG) and, for one's own photos, those still under validation.
 */
public class GalleryModel {
    public String RESPONSECODE;
    public String ERRORDESC;
    public String PHOTOPATH;
    /**
     * Names only, comma-joined; each photo's full location combines PHOTOPATH with a name.
     */
    public String THUMBBIG;
    public String UNDERVALIDATION;
}
