package MITI.bridges.cloudidentity;

import MITI.util.file.YamlFile;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The credentials of a cloud resource, written as YAML for the host program.
 */
public class CloudIdentityToken
{
    /** The parts of the token. */
    public enum Credential
    {
        ACCESS_TOKEN, EXPIRE, ACCESS_KEY_ID, SECRET_ACCESS_KEY
    }

    private final Map<String, String> credentials = new LinkedHashMap<>();

    /** Sets a part of the token; a null value is left out. */
    public CloudIdentityToken setCredentials(Credential credential, String value)
    {
        if(value != null)
            credentials.put(credential.name(), value);
        return this;
    }

    /** @return the part of the token, null when absent */
    public String getCredentials(Credential credential)
    {
        return credentials.get(credential.name());
    }

    /** @return the token as YAML */
    public String serialize()
    {
        return YamlFile.toYaml(credentials);
    }

    /** @return the token that {@link #serialize()} wrote */
    static public CloudIdentityToken deserialize(String text)
    {
        CloudIdentityToken token = new CloudIdentityToken();
        Map<?, ?> map = YamlFile.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        for(Credential credential : Credential.values())
            token.setCredentials(credential, (String) map.get(credential.name()));
        return token;
    }
}
