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

    public final boolean verifyDnsNames(String str, X509Certificate x509Certificate) {
        // SAN type 2 is dNSName. The host is lowercased here and the pattern inside
        // matchDnsPattern.
        for (String str2 : getSubjectAltNamesOfType(x509Certificate, 2)) {
            if (matchDnsPattern(str.toLowerCase(Locale.US), str2)) {
                return true;
            }
        }
        return false;
    }

    public final boolean verifyIpAddress(String str, X509Certificate x509Certificate) {
        // SAN type 7 is iPAddress. Ignoring case lets IPv6 hex digits match in either case.
        List<String> subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, 7);
        for (int i = 0; i < subjectAltNamesOfType.size(); i++) {
            if (str.equalsIgnoreCase(subjectAltNamesOfType.get(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        try {
            // Only the first certificate in the peer chain is checked. An unverified peer yields
            // false.
            return verify(str, (X509Certificate) sSLSession.getPeerCertificates()[0]);
        } catch (SSLException unused) {
            return false;
        }
    }

    public boolean verify(String str, X509Certificate x509Certificate) {
        return okhttp3.internal.Util.verifyAsIpAddress(str) ? verifyIpAddress(str, x509Certificate) : verifyDnsNames(str, x509Certificate);
    }

    public static List<String> getAllSubjectAltNames(X509Certificate x509Certificate) {
        List<String> subjectAltNamesOfType = getSubjectAltNamesOfType(x509Certificate, 7);
        List<String> subjectAltNamesOfType2 = getSubjectAltNamesOfType(x509Certificate, 2);
        ArrayList arrayList = new ArrayList(subjectAltNamesOfType.size() + subjectAltNamesOfType2.size());
        arrayList.addAll(subjectAltNamesOfType);
        arrayList.addAll(subjectAltNamesOfType2);
        return arrayList;
    }

    /**
     * Never returns null. No SANs or a parse error give an empty list, and malformed entries are
     * skipped.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate x509Certificate, int i) {
        ArrayList arrayList = new ArrayList();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == i) {
                        String str = (String) list.get(1);
                        if (str != null) {
                            arrayList.add(str);
                        }
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException unused) {
            return Collections.emptyList();
        }
    }

    public boolean matchDnsPattern(String str, String str2) {
        if (str == null || str.length() == 0 || str.startsWith(".") || str.endsWith("..") || str2 == null || str2.length() == 0 || str2.startsWith(".") || str2.endsWith("..")) {
            return false;
        }
        // A trailing dot is added to both names, so "a.com" and "a.com." compare equal.
        if (!str.endsWith(".")) {
            str = str + '.';
        }
        if (!str2.endsWith(".")) {
            str2 = str2 + '.';
        }
        String lowerCase = str2.toLowerCase(Locale.US);
        if (!lowerCase.contains("*")) {
            return str.equals(lowerCase);
        }
        // Only a leading "*." wildcard with no other asterisk is accepted; any other wildcard
        // fails.
        if (lowerCase.startsWith("*.") && lowerCase.indexOf(42, 1) == -1) {
            // A host shorter than the pattern fails, so "*.b.com." never matches "b.com.".
            if (str.length() < lowerCase.length()) {
                return false;
            }
            if ("*.".equals(lowerCase)) {
                return false;
            }
            String substring = lowerCase.substring(1);
            if (!str.endsWith(substring)) {
                return false;
            }
            // The wildcard covers one label only. With suffix ".b.com.", host "a.b.com." gives
            // 8-7-1=0, a match. Host "x.a.b.com." gives 2, and its dot at index 1 rejects it.
            int length = (str.length() - substring.length()) - 1;
            return length <= 0 || str.lastIndexOf(46, length) == -1;
        }
        return false;
    }
}
