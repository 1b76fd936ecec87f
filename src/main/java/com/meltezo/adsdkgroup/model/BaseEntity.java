package com.meltezo.adsdkgroup.model;

import java.io.Serializable;

/**
 * Base of the ad models.
 */
public class BaseEntity implements Serializable {
}
