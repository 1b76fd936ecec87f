/*
 * Checks that a TLS peer certificate covers the host being contacted, using only the certificate's
 * subject alternative names. verify takes the first peer certificate from the session. If the host
 * is an IP literal, it is compared with the IP address entries. Otherwise it is matched against
 * the DNS name entries, where a pattern may start with one wildcard label. A certificate that
 * cannot be parsed yields no names, so the match fails.
 */
package com.bytedance.bdtracker;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameChecker implements HostnameVerifier {
    public static final HostnameChecker INSTANCE = new HostnameChecker();

    public final boolean verifyDnsNames(String host, X509Certificate certificate) {
        // Type 2 is the dNSName entry of an X.509 subject alternative name. The host is lowercased
        // here, and matchDnsPattern lowercases the pattern.
        for (String pattern : getSubjectAltNamesOfType(certificate, 2)) {
            if (matchDnsPattern(host.toLowerCase(Locale.US), pattern)) {
                return true;
            }
        }
        return false;
    }

    public final boolean verifyIpAddress(String host, X509Certificate certificate) {
        // Type 7 is the iPAddress entry. The comparison is exact text, ignoring case, so two
        // different spellings of the same IPv6 address do not match.
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        for (int i = 0; i < ipAddresses.size(); i++) {
            if (host.equalsIgnoreCase(ipAddresses.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            return verify(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    public boolean verify(String host, X509Certificate certificate) {
        return okhttp3.internal.Util.verifyAsIpAddress(host) ? verifyIpAddress(host, certificate) : verifyDnsNames(host, certificate);
    }

    public static List<String> getAllSubjectAltNames(X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        // IP addresses come first, then DNS names.
        ArrayList result = new ArrayList(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        ArrayList result = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                // Entries with fewer than two elements, or with a null type or name, are skipped.
                if (list != null && list.size() >= 2) {
                    Integer entryType = (Integer) list.get(0);
                    if (entryType != null && entryType.intValue() == type) {
                        String altName = (String) list.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public boolean matchDnsPattern(String host, String pattern) {
        // Empty values, a leading dot and a trailing double dot are rejected on either side.
        if (host == null || host.length() == 0 || host.startsWith(".") || host.endsWith("..") || pattern == null || pattern.length() == 0 || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        // Both sides get a trailing dot, so a.example.com and a.example.com. compare as the same
        // name.
        if (!host.endsWith(".")) {
            host = host + '.';
        }
        if (!pattern.endsWith(".")) {
            pattern = pattern + '.';
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        if (!lowerCase.contains("*")) {
            return host.equals(lowerCase);
        }
        // Only a wildcard that forms the whole first label is supported. Patterns such as
        // a*.example.com or *.*.example.com fall through to false.
        if (lowerCase.startsWith("*.") && lowerCase.indexOf('*', 1) == -1) {
            if (host.length() < lowerCase.length()) {
                return false;
            }
            // A pattern of only *. matches nothing.
            if ("*.".equals(lowerCase)) {
                return false;
            }
            String suffix = lowerCase.substring(1);
            if (!host.endsWith(suffix)) {
                return false;
            }
            // The wildcard may cover only one label. For api.example.com. and the suffix
            // .example.com., wildcardEnd is 16 - 13 - 1 = 2 and no dot lies at or before index 2,
            // so it matches. For a.b.example.com., wildcardEnd is also 2, but the dot at index 1
            // makes it fail.
            int wildcardEnd = (host.length() - suffix.length()) - 1;
            return wildcardEnd <= 0 || host.lastIndexOf('.', wildcardEnd) == -1;
        }
        return false;
    }
}
