package cloudstandin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the cloud, on 127.0.0.1: AWS instance metadata (IMDSv2), STS, Secrets Manager and
 * S3 (path style); Azure instance metadata and token endpoints, Key Vault and Blob storage. The
 * files of the data folder are the secrets, its sub-folders the buckets and containers. Every
 * call issues fresh credentials. Usage: {@code CloudStandIn PORT DATA_FOLDER}.
 */
public class CloudStandIn
{
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();
    private static File              data;

    static public void main(String[] args) throws Exception
    {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }

    static public void start(int port, File folder) throws Exception
    {
        data = folder;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", CloudStandIn::handle);
        server.start();
    }

    private static void handle(HttpExchange x) throws java.io.IOException
    {
        String              path   = x.getRequestURI().getPath();
        Map<String, String> query  = form(x.getRequestURI().getRawQuery());
        String              raw    = new String(x.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> body   = raw.startsWith("{") ? Map.of() : form(raw);
        Headers             h      = x.getRequestHeaders();
        String              auth   = String.valueOf(h.getFirst("Authorization"));
        String              imds   = "/latest/meta-data/iam/security-credentials/";
        String              action = body.get("Action");
        Matcher             secret = Pattern.compile("\"SecretId\"\\s*:\\s*\"([^\"]*)\"").matcher(raw);
        File                file   = new File(data, path.replaceFirst("^/secrets/", "/"));
        boolean             blob   = query.containsKey("comp");
        // Any HTTP method gets a token here, and no TTL header is needed, while real IMDSv2
        // accepts only PUT with an X-aws-ec2-metadata-token-ttl-seconds header; tokens issued here
        // never expire.
        if(path.equals("/latest/api/token"))
            reply(x, 200, issue());
        else if(path.startsWith(imds) && !issued.contains(h.getFirst("X-aws-ec2-metadata-token")))
            reply(x, 401, "");
        else if(path.equals(imds))
            reply(x, 200, "CloudIdentityRole");
        else if(path.equals(imds + "CloudIdentityRole"))
        {
            // Only the fixed role name CloudIdentityRole is offered, while real instance metadata
            // names the role attached to the instance.
            String[] c = credentials();
            reply(x, 200, "{\"Code\":\"Success\",\"Type\":\"AWS-HMAC\",\"AccessKeyId\":\"" + c[0] + "\",\"SecretAccessKey\":\""
                    + c[1] + "\",\"Token\":\"" + c[2] + "\",\"Expiration\":\"" + c[3] + "\"}");
        }
        else if("secretsmanager.GetSecretValue".equals(h.getFirst("X-Amz-Target")) && secret.find())
        {
            // The secret is returned with no check of the request signature, and only Name and
            // SecretString come back, while Secrets Manager verifies SigV4 signatures and also
            // returns fields such as ARN and VersionId.
            File f = new File(data, secret.group(1));
            reply(x, f.isFile() ? 200 : 400, f.isFile() ? "{\"Name\":" + json(f.getName()) + ",\"SecretString\":"
                    + json(Files.readString(f.toPath())) + "}" : "{\"__type\":\"ResourceNotFoundException\"}");
        }
        else if(action != null)
        {
            // Any Action, even an unknown one, gets a credentials response with no signature
            // check, unlike STS, which verifies the request and rejects unknown actions.
            String[] c = credentials();
            reply(x, 200, "<" + action + "Response xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><" + action
                    + "Result><Credentials><AccessKeyId>" + c[0] + "</AccessKeyId><SecretAccessKey>" + c[1]
                    + "</SecretAccessKey><SessionToken>" + c[2] + "</SessionToken><Expiration>" + c[3]
                    + "</Expiration></Credentials></" + action + "Result></" + action + "Response>");
        }
        else if(path.equals("/metadata/identity/oauth2/token"))
            reply(x, "true".equals(h.getFirst("Metadata")) ? 200 : 400, azureToken());
        else if(path.endsWith("/oauth2/token"))
        {
            // Any non-empty client id and secret are accepted, while the real Azure token endpoint
            // checks them.
            boolean client = !body.getOrDefault("client_id", "").isEmpty() && !body.getOrDefault("client_secret", "").isEmpty();
            reply(x, client ? 200 : 401, client ? azureToken() : "{\"error\":\"invalid_client\"}");
        }
        else if(auth.equals("null") || auth.startsWith("Bearer ") && !issued.contains(auth.substring(7)))
            reply(x, 401, "");
        else if(path.startsWith("/secrets/") && file.isFile())
            reply(x, 200, "{\"value\":" + json(Files.readString(file.toPath())) + "}");
        else if(query.containsKey("list-type") || blob)
        {
            // A single page with every matching key is returned here, and delimiter, max-keys and
            // markers are ignored, while S3 pages at 1000 keys and Blob storage at 5000. An
            // Authorization header that does not start with Bearer is never checked on this path,
            // while both services verify it.
            Path root = file.toPath();
            try(Stream<Path> files = Files.walk(root))
            {
                String list = files.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace('\\', '/'))
                        .filter(k -> k.startsWith(query.getOrDefault("prefix", ""))).sorted()
                        .map(k -> k.replace("&", "&amp;").replace("<", "&lt;"))
                        .map(k -> blob ? "<Blob><Name>" + k + "</Name></Blob>" : "<Contents><Key>" + k + "</Key></Contents>")
                        .collect(Collectors.joining());
                reply(x, 200, blob ? "<EnumerationResults><Blobs>" + list + "</Blobs><NextMarker/></EnumerationResults>"
                        : "<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><IsTruncated>false</IsTruncated>"
                        + list + "</ListBucketResult>");
            }
        }
        else if(file.isFile())
            reply(x, 200, Files.readAllBytes(file.toPath()));
        else
            reply(x, 404, "");
    }

    private static String issue()
    {
        String token = UUID.randomUUID().toString().replace("-", "");
        issued.add(token);
        return token;
    }

    /** @return key id, secret, session token, expiry (ISO, epoch seconds) */
    private static String[] credentials()
    {
        long expiry = Instant.now().getEpochSecond() + 3600;
        return new String[] {"ASIA" + issue().substring(0, 16).toUpperCase(), issue(), issue(),
                             Instant.ofEpochSecond(expiry).toString(), String.valueOf(expiry)};
    }

    private static String azureToken()
    {
        String[] c = credentials();
        return "{\"access_token\":\"" + c[2] + "\",\"token_type\":\"Bearer\",\"expires_on\":\"" + c[4] + "\"}";
    }

    private static Map<String, String> form(String text)
    {
        Map<String, String> map = new HashMap<>();
        for(String pair : text == null || text.isEmpty() ? new String[0] : text.split("&"))
        {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return map;
    }

    private static String json(String text)
    {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static void reply(HttpExchange x, int status, Object content) throws java.io.IOException
    {
        byte[] body = content instanceof byte[] ? (byte[]) content : content.toString().getBytes(UTF_8);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try(OutputStream out = x.getResponseBody())
        {
            out.write(body);
        }
    }
}
