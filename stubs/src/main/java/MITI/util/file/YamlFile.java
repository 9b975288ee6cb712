package MITI.util.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the host program's YAML reader and writer, on snakeyaml.
 */
public class YamlFile
{
    static public String toYaml(Map<?, ?> map)
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(map);
    }

    static public Map<?, ?> load(InputStream is)
    {
        return new Yaml().load(is);
    }
}
