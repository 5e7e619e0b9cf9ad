/*
 * Holds a set of access credentials as plain strings: key id, key secret, security token, an
 * expiration and bucketDomain. There are getters only. The expiration stays text and nothing here
 * compares it to the current time.
 */
package com.ellatia.common.model;

public class STSToken {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String bucketDomain;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getBucketDomain() {
        return bucketDomain;
    }
}
