/*
 * Talks to Azure with the JDK HttpClient instead of an SDK. Tokens come from the instance metadata
 * endpoint or from a client-credentials grant at the authority host. Every later call sends such a
 * token as a Bearer header through send. Key Vault secrets are read with a Key Vault token. Blob
 * copies list a container page by page and then download each name through copyObjects. Responses
 * are parsed with YamlFile.load. Both authority hosts can be moved by environment variables.
 */
package MITI.CloudIdentity;

import static MITI.CloudIdentity.CloudProviderOption.*;

import MITI.MIRException;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.cloudidentity.CloudIdentityToken.Credential;
import MITI.util.file.YamlFile;

import java.io.InputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Azure: Entra ID tokens, Key Vault secrets and Blob storage, over plain HTTP.
 */
public class AzureCloudProvider extends CloudProvider
{
    /**
     * A single client is shared by every request made through this provider instance.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    public String getSecret(String secretId, Map<CloudProviderOption, String> options) throws Exception
    {
        return secret(secretId, getAccessToken(CloudProviderResource.AZURE_KEY_VAULT.getResourceId(), options));
    }

    public String getSecret(String secretId) throws Exception
    {
        return secret(secretId, getImdsAccessToken(CloudProviderResource.AZURE_KEY_VAULT.getResourceId()));
    }

    public CloudIdentityToken getImdsAccessToken(String resourceId) throws Exception
    {
        // The metadata endpoint requires the Metadata header. The request goes out without a
        // Bearer token, since token() passes null to send.
        return token(request(host("AZURE_POD_IDENTITY_AUTHORITY_HOST", "http://169.254.169.254")
                + "/metadata/identity/oauth2/token?api-version=2018-02-01&resource=" + encode(resourceId))
                .header("Metadata", "true"));
    }

    public CloudIdentityToken getAccessToken(String resourceId, Map<CloudProviderOption, String> options) throws Exception
    {
        // The tenant goes in the path and the credentials in a form body. A missing option is
        // encoded as an empty string rather than failing here.
        return token(request(host("AZURE_AUTHORITY_HOST", "https://login.microsoftonline.com") + "/"
                + options.get(TENANT_ID) + "/oauth2/token").header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=client_credentials&client_id=" + encode(options.get(APP_ID))
                + "&client_secret=" + encode(options.get(CLIENT_SECRET)) + "&resource=" + encode(resourceId))));
    }

    public String copyCloudStorageObjects(String sourceUrl, String destinationUrl,
            Map<CloudProviderOption, String> options, int max) throws Exception
    {
        return copy(sourceUrl, destinationUrl, getAccessToken(CloudProviderResource.AZURE_STORAGE.getResourceId(), options), max);
    }

    public String copyCloudStorageObjects(String sourceUrl, String destinationUrl, String token, int max)
            throws Exception
    {
        return copy(sourceUrl, destinationUrl, CloudIdentityToken.deserialize(token), max);
    }

    /** Copies from {@code <account URL>/<container>/<prefix>}, listing every page. */
    private String copy(String sourceUrl, String destination, CloudIdentityToken token, int max) throws Exception
    {
        // Group 1 is the scheme, host and container, and group 2 is the prefix. For a base URL
        // followed by /bucket/data/, group 1 ends at /bucket and group 2 is data/.
        Matcher m = Pattern.compile("(\\w+://[^/]+/[^/]+)/?(.*)").matcher(sourceUrl);
        if(!m.matches())
            throw new MIRException("Not a blob container URL: " + sourceUrl);
        List<String> names  = new ArrayList<>();
        // An empty marker asks for the first page of the listing.
        String       marker = "";
        do
        {
            String  list = new String(send(request(m.group(1) + "?restype=container&comp=list&prefix=" + encode(m.group(2))
                    + "&marker=" + encode(marker)), token).readAllBytes(), "UTF-8");
            // Names are pulled out with a regex instead of an XML parser.
            Matcher name = Pattern.compile("<Name>(.*?)</Name>").matcher(list);
            while(name.find())
                names.add(name.group(1).replace("&lt;", "<").replace("&amp;", "&"));
            Matcher next = Pattern.compile("<NextMarker>(.+?)</NextMarker>").matcher(list);
            // A page without NextMarker sets the marker to empty, which ends the loop.
            marker = next.find() ? next.group(1) : "";
        }
        while(!marker.isEmpty());
        // URLEncoder turns '/' into %2F and spaces into '+'. Undoing both keeps the path segments
        // and gives proper %20 spaces, so "a b/c.txt" becomes a%20b/c.txt.
        return copyObjects(sourceUrl, names, m.group(2), destination, max,
                name -> send(request(m.group(1) + "/" + encode(name).replace("%2F", "/").replace("+", "%20")), token));
    }

    private String secret(String secretId, CloudIdentityToken token) throws Exception
    {
        // The secret id is the full secret URL. The secret text is the "value" field of the
        // answer.
        return (String) YamlFile.load(send(request(secretId + "?api-version=7.4"), token)).get("value");
    }

    private CloudIdentityToken token(HttpRequest.Builder request) throws Exception
    {
        // The token answer is parsed as a map, and only access_token and expires_on are kept.
        Map<?, ?> json = YamlFile.load(send(request, null));
        return new CloudIdentityToken()
            .setCredentials(Credential.ACCESS_TOKEN, (String) json.get("access_token"))
            .setCredentials(Credential.EXPIRE      , String.valueOf(json.get("expires_on")));
    }

    /** @return the body of the answer, sent with the token as Bearer when there is one */
    private InputStream send(HttpRequest.Builder request, CloudIdentityToken token) throws Exception
    {
        // x-ms-version is added to every call that carries a token, including the Key Vault calls.
        if(token != null)
            request.header("Authorization", "Bearer " + token.getCredentials(Credential.ACCESS_TOKEN))
                   .header("x-ms-version", "2021-08-06");
        HttpResponse<InputStream> response = client.send(request.build(), HttpResponse.BodyHandlers.ofInputStream());
        // Any status of 300 or more fails with the URL and the body. The default client does not
        // follow redirects, so a redirect also fails.
        if(response.statusCode() >= 300)
            throw new MIRException(response.request().uri() + ": HTTP " + response.statusCode() + " "
                    + new String(response.body().readAllBytes(), "UTF-8"));
        return response.body();
    }

    private static HttpRequest.Builder request(String url)
    {
        return HttpRequest.newBuilder(URI.create(url));
    }

    private static String host(String setting, String host)
    {
        // A trailing slash is stripped so that joining it with paths that start with '/' does not
        // double the slash.
        return System.getenv().getOrDefault(setting, host).replaceFirst("/$", "");
    }

    private static String encode(String text)
    {
        // Null encodes to an empty string, so a missing option becomes an empty form field or
        // query value.
        return text == null ? "" : URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }
}
