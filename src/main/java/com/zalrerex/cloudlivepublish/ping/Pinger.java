/*
 * Pings a host by running the system ping binary and parsing its text output. ping first checks
 * the host's characters, then runs the command. parseOutput is tried only when the output holds a
 * reply line for the first probe; it reads the min/avg/max/mdev summary, the loss field and the
 * replying host. Any parse failure yields a result with status 1 for empty output and 2 otherwise,
 * and elapsed time is always set.
 */
package com.zalrerex.cloudlivepublish.ping;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.CloudLiveUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Pinger {
    private int count; // 次数
    private int timeout; // 超时时长

    public Pinger(int count, int timeout) {
        this.count = count;
        this.timeout = 10;
    }

    /**
     * 解析ping输出
     *
     * @param output ping输出
     * @return 解析结果
     */
    private PingResult parseOutput(final String output) {
        if (TextUtils.isEmpty(output)) {
            return null;
        }

        PingResult result = null;
        try {
            // 解析min/avg/max/mdev
            final String marker = "min/avg/max/mdev";
            int index = output.indexOf(marker);
            // Skips the marker plus " = ". For example, "rtt min/avg/max/mdev = 10.1/20.5/30.7/5.0
            // ms" leaves "10.1/20.5/30.7/5.0 ms", and the next lines strip " ms" and newlines.
            String sub = output.substring(index + marker.length() + 3);
            sub = sub.replace(" ms", "");
            sub = sub.replace("\n", "");

            // 去掉逗号之后的多余内容
            if (sub.contains(",")) {
                index = sub.indexOf(",");
                sub = sub.substring(0, index);
            }

            final String[] tokens = sub.split("/");
            // Each value is rounded, e.g. "20.5" becomes 21. Fewer than four tokens throws, and
            // the catch below returns null.
            final int minDelay = Math.round(Float.valueOf(tokens[0]));
            final int avgDelay = Math.round(Float.valueOf(tokens[1]));
            final int maxDelay = Math.round(Float.valueOf(tokens[2]));
            final int mdevDelay = Math.round(Float.valueOf(tokens[3]));
            float lossRate = extractLossRate(output);

            String host = extractHost(output);
            result = new PingResult();
            result.update(host, lossRate, minDelay, avgDelay, maxDelay, mdevDelay);
        } catch (Exception e) {
            // A null return makes ping build a result holding only a status.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 从ping的输出中提取返回的IP(ms数据中带有请求IP信息)
     *
     * @param output ping输出
     * @return ms数据中携带的IP
     */
    private static String extractHost(final String output) {
        if (output != null) {
            try {
                final String marker = "from";
                int index = output.indexOf(marker);
                // Skips "from" and one space. In "from X: icmp_seq=1", sub becomes "X:
                // icmp_seq=1", and cutting two characters before icmp_seq leaves "X".
                String sub = output.substring(index + marker.length() + 1);

                index = sub.indexOf("icmp_seq");

                // When "icmp_seq" is missing, the index is -1, substring throws, and null is
                // returned.
                return sub.substring(0, index - 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    // 判断是否为IP地址或主机名（仅含字母、数字、'.'、':'、'-'，且不以'-'开头）
    private static boolean isHostAddress(final String host) {
        // The check rejects a leading '-', so the value cannot be read as an option. It also
        // allows only these characters, which keeps spaces out of the command built in ping.
        if (TextUtils.isEmpty(host) || host.charAt(0) == '-') {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            char c = host.charAt(i);
            boolean allowed = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9') || c == '.' || c == ':' || c == '-';
            if (!allowed) {
                return false;
            }
        }
        return true;
    }

    // 从ping的输出中提取丢包率
    private float extractLossRate(final String output) {
        String sub = extractLossField(output);
        if (sub != null) {
            try {
                // For example, " 25% " becomes " 25 ", and Float.valueOf ignores the surrounding
                // spaces to give 25.0.
                String lossRateStr = sub.replace("%", "");
                return Float.valueOf(lossRateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    // 提取"received,"与"packet"之间的丢包率文本
    private static String extractLossField(final String output) {
        if (output != null) {
            try {
                final String marker = "received,";
                int index = output.indexOf(marker);
                String sub = output.substring(index);

                final String marker1 = "packet";
                index = sub.indexOf(marker1);
                // Returns the text between "received," and "packet". In "4 packets transmitted, 3
                // received, 25% packet loss" that is " 25% ". With "+4 errors, 100%" in between,
                // parsing fails and the loss becomes -1. A missing "received," throws and gives
                // null.
                return sub.substring(marker.length(), index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Ping目标服务器ip
     *
     * @param ip 服务器ip
     * @return ping结果
     */
    public final PingResult ping(final String ip) {
        // uptimeMillis is monotonic, so wall-clock changes do not skew the elapsed time.
        long tsBegin = SystemClock.uptimeMillis();

        if (!isHostAddress(ip)) {
            PingResult invalid = new PingResult();
            invalid.setStatus(2);
            // An invalid host gets status 2 without running any command.
            invalid.setElapsed((int) (SystemClock.uptimeMillis() - tsBegin));
            return invalid;
        }

        String command = "/system/bin/ping -c " + count + " -w " + timeout + " " + ip;

        String output = CloudLiveUtils.execCommand(command);
        int tsDelta = (int) (SystemClock.uptimeMillis() - tsBegin);

        PingResult result = null;

        // Only a reply to probe 1 counts. If the first probe is lost but later ones answer,
        // nothing is parsed and the status is 2.
        final Pattern IP_PATTERN = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)");
        Matcher matcher = IP_PATTERN.matcher(output);
        if (matcher.find()) {
            result = parseOutput(output);
        }

        if (result == null) {
            result = new PingResult();
            // Status 1 means no output at all, and 2 means output that yielded no parsed result.
            result.setStatus(output.length() == 0 ? 1 : 2);
        }

        result.setElapsed(tsDelta);

        return result;
    }
}
