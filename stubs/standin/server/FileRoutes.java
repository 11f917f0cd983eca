// Local stand-in for the app's REST backend, which can't be had here: what is served without a user token:
// photo bytes (/photos/<post_id>.png), the object store that stands in for AWS S3 (chat photos, api.md 3.4),
// and the terms and privacy pages the app opens.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FileRoutes {

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final Store store;

    private FileRoutes(Store store) {
        this.store = store;
    }

    static void register(Router router) {
        FileRoutes routes = new FileRoutes(router.store());
        router.add("GET", "photos/{file}", Router.Auth.NONE, routes::photo);
        // Routes here are registered with Router.Auth.NONE, so this stub takes a PUT or GET of an
        // object without any signature, whereas Amazon S3 rejects unsigned requests to a private
        // bucket.
        router.add("PUT", "s3/{bucket}/{key}", Router.Auth.NONE, routes::putObject);
        router.add("GET", "s3/{bucket}/{key}", Router.Auth.NONE, routes::getObject);
        router.add("GET", "terms", Router.Auth.NONE, r -> Reply.html(page("Terms of use",
                "<p>This is a local test installation. Accounts and their data are kept in memory only and "
                        + "disappear when the server stops.</p><p>Use it for testing; do not enter real personal "
                        + "data.</p>")));
        router.add("GET", "privacy", Router.Auth.NONE, r -> Reply.html(page("Privacy policy",
                "<p>This local test installation stores what the app sends (profile, photos, settings, device "
                        + "token) in memory on this machine only. Nothing is shared with anyone and everything is "
                        + "gone when the server stops.</p>")));
    }

    private Object photo(Request request) throws ApiError {
        String file = request.pathParam("file");
        Model.Photo photo = file.endsWith(".png") ? store.photo(file.substring(0, file.length() - 4)) : null;
        if (photo == null) throw ApiError.notFound("no such photo");
        return new Reply(200, photo.contentType, photo.bytes).header("Cache-Control", "max-age=86400");
    }

    private Object putObject(Request request) throws ApiError {
        byte[] bytes = isAwsChunked(request) ? decodeAwsChunked(request.body) : request.body;
        String contentType = request.header("Content-Type");
        store.putObject(request.pathParam("bucket"), request.pathParam("key"), bytes,
                contentType == null ? "application/octet-stream" : contentType);
        return new Reply(200, null, null).header("ETag", etag(bytes));
    }

    /** GET with optional single range "bytes=a-b" / "bytes=a-" / "bytes=-n" (resumed downloads). */
    private Object getObject(Request request) throws ApiError {
        Model.StoredObject object = store.getObject(request.pathParam("bucket"), request.pathParam("key"));
        if (object == null) throw ApiError.notFound("no such key");
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        String range = request.header("Range");
        int length = object.bytes.length;
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            return new Reply(200, object.contentType, object.bytes).header("ETag", etag(object.bytes))
                    .header("Last-Modified", http.format(object.lastModified)).header("Accept-Ranges", "bytes");
        }
        long start;
        long end;
        if (m.group(1).isEmpty()) {
            start = Math.max(0, length - Long.parseLong(m.group(2)));
            end = length - 1;
        } else {
            start = Long.parseLong(m.group(1));
            end = m.group(2).isEmpty() ? length - 1 : Math.min(Long.parseLong(m.group(2)), length - 1);
        }
        if (start >= length || start > end) {
            return new Reply(416, null, null).header("Content-Range", "bytes */" + length);
        }
        return new Reply(206, object.contentType, Arrays.copyOfRange(object.bytes, (int) start, (int) end + 1))
                .header("Content-Range", "bytes " + start + "-" + end + "/" + length)
                .header("ETag", etag(object.bytes))
                .header("Last-Modified", http.format(object.lastModified)).header("Accept-Ranges", "bytes");
    }

    /** S3 clients signing with SigV4 over plain HTTP send the body in signed "aws-chunked" chunks. */
    private static boolean isAwsChunked(Request request) {
        String sha = request.header("x-amz-content-sha256");
        String encoding = request.header("Content-Encoding");
        return (sha != null && sha.startsWith("STREAMING-"))
                || (encoding != null && encoding.toLowerCase(Locale.ROOT).contains("aws-chunked"));
    }

    /** "<hex size>;chunk-signature=...\r\n<data>\r\n" ... "0;chunk-signature=...\r\n\r\n" -> data. */
    private static byte[] decodeAwsChunked(byte[] body) throws ApiError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] crlf = {'\r', '\n'};
        int pos = 0;
        while (true) {
            int lineEnd = Router.indexOf(body, crlf, pos);
            if (lineEnd < 0) throw ApiError.badRequest("bad aws-chunked body");
            String line = new String(body, pos, lineEnd - pos, StandardCharsets.ISO_8859_1);
            int semicolon = line.indexOf(';');
            int size;
            try {
                // Only the hex size before the semicolon is read; the chunk-signature part of each
                // line is dropped and never checked, whereas Amazon S3 verifies every chunk
                // signature of an aws-chunked upload and rejects the request on a mismatch.
                size = Integer.parseInt((semicolon < 0 ? line : line.substring(0, semicolon)).trim(), 16);
            } catch (NumberFormatException e) {
                throw ApiError.badRequest("bad aws-chunked body");
            }
            pos = lineEnd + 2;
            if (size == 0) return out.toByteArray();
            if (size < 0 || pos + size > body.length) throw ApiError.badRequest("bad aws-chunked body");
            out.write(body, pos, size);
            pos += size + 2;
        }
    }

    /** S3 ETag of a single-part object: quoted hex MD5 (clients check it against their own digest). */
    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Content type from the image's first bytes (the app labels its uploads multipart/form-data); null if none. */
    static String imageType(byte[] bytes) {
        if (startsWith(bytes, 0, (byte) 0x89, (byte) 'P', (byte) 'N', (byte) 'G')) return "image/png";
        if (startsWith(bytes, 0, (byte) 0xFF, (byte) 0xD8, (byte) 0xFF)) return "image/jpeg";
        if (startsWith(bytes, 0, (byte) 'G', (byte) 'I', (byte) 'F', (byte) '8')) return "image/gif";
        if (startsWith(bytes, 0, (byte) 'R', (byte) 'I', (byte) 'F', (byte) 'F')
                && startsWith(bytes, 8, (byte) 'W', (byte) 'E', (byte) 'B', (byte) 'P')) return "image/webp";
        return null;
    }

    private static boolean startsWith(byte[] bytes, int offset, byte... prefix) {
        if (bytes.length < offset + prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[offset + i] != prefix[i]) return false;
        }
        return true;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
