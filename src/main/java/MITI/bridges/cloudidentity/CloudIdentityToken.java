package MITI.bridges.cloudidentity;

import MITI.util.file.YamlFile;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The credentials of a cloud resource, written as YAML for the host program.
 */
public class CloudIdentityToken
{
    /**
     * The parts of the token.
     */
    public enum Credential
    {
        ACCESS_TOKEN      ,
        EXPIRE            ,
        ACCESS_KEY_ID     ,
        SECRET_ACCESS_KEY
    }

    private final Map<Credential, String> credentials = new EnumMap<>(Credential.class);

    /**
     * Sets a part of the token; a null value is left out.
     */
    public CloudIdentityToken setCredentials(Credential credential, String value)
    {
        if(value != null)
            credentials.put(credential, value);
        return this;
    }

    /**
     * @return the part of the token, null when absent
     */
    public String getCredentials(Credential credential)
    {
        return credentials.get(credential);
    }

    /**
     * @return the token as YAML
     */
    public String serialize()
    {
        Map<String, String> map = new LinkedHashMap<>();
        for(Map.Entry<Credential, String> e : credentials.entrySet())
            map.put(e.getKey().name(), e.getValue());
        return YamlFile.toYaml(map);
    }

    /**
     * @return the token that {@link #serialize()} wrote
     */
    static public CloudIdentityToken deserialize(String text)
    {
        CloudIdentityToken token = new CloudIdentityToken();
        Map<?, ?> map = YamlFile.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        for(Credential credential : Credential.values())
            if(map.get(credential.name()) != null)
                token.setCredentials(credential, String.valueOf(map.get(credential.name())));
        return token;
    }
}
