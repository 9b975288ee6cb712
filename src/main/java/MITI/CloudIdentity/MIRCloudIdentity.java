package MITI.CloudIdentity;

import MITI.MIRException;
import MITI.CloudIdentity.CloudProvider.Service;
import MITI.bridges.cloudidentity.CloudIdentityToken;
import MITI.bridges.cloudidentity.CloudIdentityToken.Credential;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.CloudIdentity.CLOUDID;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.FlagOption;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.Option;
import MITI.util.config.MimbConfiguration;
import MITI.util.file.YamlFile;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.log.XmlLogEventHandler;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The main cloud providers abstraction class. Receives the requests from the MIMB 
 * and dispatches them to the implementing cloud class. The requests are received 
 * through the standard input.
 */
abstract public class MIRCloudIdentity 
{
    public enum TestResult
    {
        SUCCESS         ,
        PARTIAL_SUCCESS ,
        FAILURE
    }
    
    public static String CLOUD_TOKEN_PARAMETER_NAME   = "_$CloudStorageUrlTempCredentials";
    public static String CLOUD_IDENTITY_OUTPUT_TAG    = "CLOUD_IDENTITY_OUTPUT_TAG:";
    public static int    NUMBER_OF_FILES_TO_COPY_DEFAULT = 5000;
    /**
     * Passed as the file limit to mean no limit.
     */
    public static int    NUMBER_OF_FILES_TO_COPY_ALL     = -1;

    public enum RequestParameters
    {
        PROVIDER                          , 
        SERVICE                           ,
        SECRET_ID                         , 
        RESOURCE_ID                       , 
        CLOUD_OBJECT_STORE_SOURCE         ,
        CLOUD_OBJECT_STORE_DESTINATION    ,
        CLOUD_IDENTITY_TOKEN              ,
        MAX_NUMBER_OF_FILES_TO_COPY
    }

    /**
     * The request parameters object.
     * The options are cloud provider and service specific.
     */
    private static class Request
    {
        public Map<RequestParameters, String>  params = new LinkedHashMap<>();
        
        public Map<String, String>     options;
        
        public Request(Map<String, String> options)
        {
            this.options = options;
        }
        
        public Request putParam(RequestParameters param, String value)
        {
            params.put(param, value);
            return this;
        }
        
        /**
         * Params are written first in insertion order, then options are added only under keys not
         * already present, so a request parameter always wins over an option with the same name.
         */
        public String serialize()
        {
            Map<String, String> obj = new LinkedHashMap<>();
            for(Entry<RequestParameters, String> e : params.entrySet())
                obj.put(e.getKey().name(), e.getValue());
            
            if(options != null)
            {
                for(Entry<String, String> e : options.entrySet())
                    obj.putIfAbsent(e.getKey(), e.getValue());
            }

            return YamlFile.toYaml(obj);
        }
        
        /**
         * Keys matching a RequestParameters name go to params and all other keys go to options.
         * Values are cast unchecked, so non-string YAML values end up stored as they are.
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public static Request deserialize(InputStream is)
        {
            Request request = new Request(new HashMap<>());
            Map<?, ?> obj = YamlFile.load(is);
            
            // Values are stored as loaded, without conversion
            for(Entry<?, ?> e : obj.entrySet())
            {
                try
                {
                    RequestParameters p = RequestParameters.valueOf((String) e.getKey());
                    ((Map) request.params).put(p, e.getValue());
                }
                catch(IllegalArgumentException ex)
                {
                    ((Map) request.options).put(e.getKey(), e.getValue());
                }
            }

            // An empty map is replaced by null. Callers test options for null to choose between
            // credentials and IMDS or token paths.
            if(request.params.isEmpty())
                request.params = null;
            if(request.options.isEmpty())
                request.options = null;
            
            return request;
        }
    }

    /**
     * Builds the class path
     * @param setup
     * Container with the MIMB environment setup
     * @param cloudProviderType
     * The type of the cloud provider.
     * @return The class path, containing all jar files that define required 
     * classes for the implementation of the given cloud provider.
     */
    static public String buildClassPath(MIRSetup setup, CloudProviderType cloudProviderType)
    {
        ClassPath cp = new ClassPath(setup, MIRLogger.getLogger());
        // The child JVM needs these bridge jars plus the provider's artifacts. A provider without
        // artifacts gets only the bridge jars.
        cp.addRelativePaths(setup.getJavaDirectory(), MITI_JARS);
        if(cloudProviderType.getArtifactIds() != null) 
            cp.addArtifacts(cloudProviderType.getArtifactIds());
        return cp.build();
    }
    
    /**
     * Gets the secret from the cloud provider
     * @param setup
     * Container with the MIMB environment setup
     * @param type
     * The type of the cloud provider.
     * @param service
     * Requested service
     * @param secretId
     * The secret id, or the parameter id of the resource for the cloud identity service
     * @param options
     * The service options
     * @return The specified service response.
     */
    static public String getSecret(MIRSetup setup, CloudProviderType type, Service service, 
            String secretId, Map<String, String> options)
    {
        Request request = new Request(options);
        // For SECRET the id is passed through as SECRET_ID. For CLOUD_IDENTITY it is treated as a
        // resource parameter id and is used only if that resource belongs to the requested
        // provider. Every other case returns null without starting a process.
        if(service == Service.SECRET)
        {
            request.putParam(RequestParameters.SECRET_ID, secretId);
            return execProcess(setup, type, service, request);
        }
        else if(service == Service.CLOUD_IDENTITY)
        {
            CloudProviderResource resource = CloudProviderResource.get(secretId);
            if(resource != null && resource.getProvider() == type)
            {
                request.putParam(RequestParameters.RESOURCE_ID, resource.getResourceId());
                request.putParam(RequestParameters.SECRET_ID, secretId);
                return execProcess(setup, type, service, request);
            }
            
            CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Wrong resource or cloud provider.");
        }
        else
        {
            CLOUDID.ERR_UNKNOWN_SERVICE.log(service);
        }
        return null;
    }

    /**
     * Retrieves the access token from the Instance Metadata Service (IMDS).
     * The MIR performs two methods to get access token:
     *  1) Using specified credentials in extension options 
     *  2) Using Instance Metadata Service (IMDS)
     * @param setup
     * Container with the MIMB environment setup
     * @param cloudProviderType
     * The cloud provider, that provides the requested service.
     * @param resourceId
     * The resource Id. Has different meaning at different cloud providers.
     * The resource Id scope and syntax depend on the cloud provider type.
     * For example if we want to connect to the Azure storage container we must
     * pass the scope for that resource.
     * @return the Cloud identity token.
     */
    static public String getImdsAccessToken(MIRSetup setup, CloudProviderType cloudProviderType, 
            String resourceId)
    {
        // Null options make the child use the IMDS path rather than explicit credentials.
        return getSecret(setup, cloudProviderType, Service.CLOUD_IDENTITY, resourceId, null);
    }

    /**
     * Tests the access to the cloud provider by gaining system level access
     * information for the specified cloud provider.
     * @param setup
     * Container with the MIMB environment setup
     * @param type
     * The type of the cloud provider.
     * @param options
     * The service options
     * @return the test result - SUCCESS if all resources are obtained
     * correctly for specified provider, PARTIAL_SUCCESS if not all service 
     * obtained correctly and FAILURE in any other case.
     */
    static public TestResult testCloudIdentity(MIRSetup setup, CloudProviderType type, 
            Map<String, String> options)
    {
        // Folds per-resource results together. All successes give SUCCESS, all failures give
        // FAILURE, and any mix gives PARTIAL_SUCCESS; for example, success then failure yields
        // PARTIAL_SUCCESS. Returns null when the provider has no resources.
        TestResult result = null;
        for(CloudProviderResource r : CloudProviderResource.getResourcesByProvider(type))
        {
            if(testCloudIdentity(setup, type, r, options))
            {
                if(result == null) result = TestResult.SUCCESS;
                if(result == TestResult.FAILURE) result = TestResult.PARTIAL_SUCCESS;
            }
            else
            {
                if(result == null) result = TestResult.FAILURE;
                if(result == TestResult.SUCCESS) result = TestResult.PARTIAL_SUCCESS;
            }
        }
        
        return result;
    }
    
    /**
     * An auxiliary function to test a specific service of cloud provider.
     */
    static private boolean testCloudIdentity(MIRSetup setup, CloudProviderType cloudProviderType, 
            CloudProviderResource resource, Map<String, String> options)
    {
        String token = getSecret(setup, cloudProviderType, Service.CLOUD_IDENTITY, 
                resource.getParameterId(), options);
        // Both a null and an empty token count as a failed test. execProcess returns "" when the
        // child gives no answer.
        boolean result = (token != null && !token.isEmpty());
        
         CLOUDID.INFO_TEST_CLOUD_PROVIDER_RESULT.log(cloudProviderType.getName().getText(),
                 resource.getResourceId(), (result? "SUCCESS" : "FAILS"));
        return result;
    }
    
    /**
     * Copies the files at a location specified with a URL to the another location
     * specified with an URL.
     * @param setup
     * Container with the MIMB environment setup
     * @param type
     * The type of the cloud provider.
     * @param sourceUrl
     * The source URL for source cloud location.
     * @param destinationUrl
     * The destination location
     * @param options
     * The service options
     * @param maxFilesNumberToList
     * the maximal number of files to copy/download, 
     * NUMBER_OF_FILES_TO_COPY_ALL for all files
     * @return The list of all copied files
     */
    static public String copyCloudStorageObjects(MIRSetup setup, CloudProviderType type, String sourceUrl,
            String destinationUrl, Map<String, String> options, int maxFilesNumberToList)
    {
        Request request = new Request(options)
            .putParam(RequestParameters.CLOUD_OBJECT_STORE_SOURCE     , sourceUrl)
            .putParam(RequestParameters.CLOUD_OBJECT_STORE_DESTINATION, destinationUrl) 
            .putParam(RequestParameters.MAX_NUMBER_OF_FILES_TO_COPY   , String.valueOf(maxFilesNumberToList));
         
        return execProcess(setup, type, Service.CLOUD_OBJECT_STORAGE, request);
    }
    
    /**
     * Copies the cloud storage objects using an already retrieved access token.
     * Only HTTPS source URLs are handled, otherwise an empty string is returned.
     * @param setup
     * Container with the MIMB environment setup
     * @param token
     * The source location access token (temporary credential).
     * @param isSourceUrlCloud
     * Not used.
     * @param sourceUrl
     * The source URL for source cloud location.
     * @param destinationUrl
     * The destination location
     * @param maxFilesNumberToList What are the max number of files to download
     * @return The list of all copied files
     */
    static public String copyCloudStorageObjects(MIRSetup setup, String token,
            boolean isSourceUrlCloud, String sourceUrl, String destinationUrl,
            int maxFilesNumberToList)
    {
        // Only https sources are copied, and always through the AMAZON provider with the given
        // token. Any other source returns "" without starting a process.
        if(sourceUrl.startsWith("https://"))
        {
            // Null options make the child take the token branch instead of the credentials branch.
            Request request = new Request(null)
                .putParam(RequestParameters.CLOUD_OBJECT_STORE_SOURCE     , sourceUrl)
                .putParam(RequestParameters.CLOUD_OBJECT_STORE_DESTINATION, destinationUrl) 
                .putParam(RequestParameters.CLOUD_IDENTITY_TOKEN          , token)
                .putParam(RequestParameters.MAX_NUMBER_OF_FILES_TO_COPY   , String.valueOf(maxFilesNumberToList));

            return execProcess(setup, CloudProviderType.AMAZON, Service.CLOUD_OBJECT_STORAGE, request);
        }
        
        return "";
    }
    
    /**
     * Gets connection token to the cloud resource.
     * @param setup
     * Container with the MIMB environment setup
     * @param cloudProviderType
     * The type of the cloud provider.
     * @param cloudUrl
     * The cloud resource URL.
     * @param options
     * The service options
     * @return The cloud resource token.
     */
    static public String getAccessToken(MIRSetup setup, CloudProviderType cloudProviderType, 
            String cloudUrl, Map<String, String> options)
    {
        // When the URL maps to no known resource, the URL itself is returned in place of a token,
        // so callers receive a usable location either way.
        CloudProviderResource resource = cloudProviderType.getResourceByUrl(cloudUrl);
        if(resource != null)
        {
            Request request = new Request(options);
            request.putParam(RequestParameters.RESOURCE_ID, resource.getResourceId());
            return execProcess(setup, cloudProviderType, Service.CLOUD_IDENTITY, request);
        }
        else
        {
            CLOUDID.INFO_URL_IS_NOT_CLOUD_STORE.log(cloudUrl);
            return cloudUrl; //Must use the original URL
        }
    }
    
    /**
     * Runs the request in a separate JVM that starts this class's main with the provider's own
     * class path. The request goes in as YAML on standard input. The answer is whatever the child
     * prints after CLOUD_IDENTITY_OUTPUT_TAG. Returns "" when type or service is null, when the
     * child fails to start, or when the tag is missing.
     */
    private static String execProcess(MIRSetup setup, CloudProviderType type, Service service, Request request)
    {
        String answer = "";
        if(type == null || service == null)
            return answer;
        
        MimbUtf8PrintStream errStream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(MIRLogger.getLogger()));

        MITI.util.ProcessBuilder processBuilder = 
            new MITI.util.ProcessBuilder()
                .addArgument(setup.getJavaExecutable())
                .redirectErrToOut(false)
                .setErrorStream(errStream);
        String classPath = buildClassPath(setup, type);
        CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Cloud identity CLASSPATH: '" + classPath + "'");
        processBuilder.addArgument("-cp");
        processBuilder.addArgument(classPath);
        processBuilder.addArgument("MITI.CloudIdentity.MIRCloudIdentity");
        
        // PROVIDER and SERVICE are added here, after the caller's params. Because serialize uses
        // putIfAbsent for options, an option with the same key can never override them.
        request.putParam(RequestParameters.PROVIDER, type.name())
               .putParam(RequestParameters.SERVICE, service.name());
        
        processBuilder.setInputStream(request.serialize());
        try
        {
            // The exit code is only logged. Success is decided by the presence of the tag in
            // stdout, not by this value.
            int exitCode = processBuilder.exec();
            CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Cloud identity process exit code: '" 
                    + exitCode + "'");
            String item = processBuilder.getStdOut();
            // The first tag occurrence splits the output. Text before it is logged as a preface,
            // and everything after it, line breaks included, becomes the answer.
            int pos = item.indexOf(CLOUD_IDENTITY_OUTPUT_TAG);
            if(pos != -1)
            {
                answer = item.substring(pos + CLOUD_IDENTITY_OUTPUT_TAG.length());
                item   = item.substring(0, pos);
            }
            CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Cloud identity preface: '" + item + "'");
        }
        catch (Throwable e)
        {
            CLOUDID.ERR_CAN_NOT_RETRIEVE.log(e.getMessage());
            BLIB.DBG_DEBUG.log(e, e.getMessage());
        }

        return answer;
    }
    
    /**
     * Paths are relative to the setup's Java directory.
     */
    static private final String[] MITI_JARS =
    {
        "Yaml/snakeyaml-2.0.jar"  ,
        "MIRUtil.jar"             ,
        "MIR.jar"                 ,
        "MIRModelBridge.jar"      ,
        "CloudIdentity.jar"  
    };

    /**
     * The entry point for processing cloud specific request.
     * @param args the command line options, used when no request is given 
     * on the standard input.
     */
    static public void main(String args[]) 
    {
        MIRLogger.init(new LogEventHandler[] { new XmlLogEventHandler(System.err) });
        String item = "";
        int    exitCode = 0;
        
        try
        {
            // The mode is chosen by whether stdin has bytes ready. Piped data means a request from
            // execProcess; otherwise the command-line options are processed.
            if(System.in.available() > 0)
            {
                Request request = Request.deserialize(System.in);
                String str = request.params.get(RequestParameters.PROVIDER);
                CloudProviderType type = CloudProviderType.getByName(str);
                CloudProvider provider = CloudProvider.getInstance(type);
                if(provider != null)
                {
                    Service service = Service.getByName(request.params.get(RequestParameters.SERVICE));
                    Map<CloudProviderOption, String> service_options = null;
                    // request.options is null only when the YAML had no key outside
                    // RequestParameters. Any extra key, even one this provider does not define,
                    // selects the credentials path below. Provider options missing from the
                    // request are stored as null values.
                    if(request.options != null)
                    {
                        service_options = new HashMap<>();
                        for(CloudProviderOption o : type.getOptions())
                            service_options.put(o, request.options.get(o.getCode()));
                    }
                    if(service == Service.SECRET)
                    {
                        String secret = request.params.get(RequestParameters.SECRET_ID);
                        if(service_options != null)
                        {
                            CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Try to get secret using credentials");
                            item = provider.getSecret(secret, service_options);
                        }
                        else
                        {
                            CLOUDID.INF_CLOUD_IDENTITY_BEBUG.log("Try to get secret using Instance Metadata Service (IMDS)");
                            item = provider.getSecret(secret);
                        }
                    }
                    else if(service == Service.CLOUD_IDENTITY)
                    {
                        CloudIdentityToken token = null;
                        String resourceId = request.params.get(RequestParameters.RESOURCE_ID);
                        if(service_options != null)
                        {
                            // The value "Magic" for APP_ID or ASSUME_ROLE_ARN forces the IMDS path
                            // even when options are present.
                            if((service_options.get(CloudProviderOption.APP_ID            ) != null && service_options.get(CloudProviderOption.APP_ID            ).equals("Magic")) ||
                               (service_options.get(CloudProviderOption.ASSUME_ROLE_ARN   ) != null && service_options.get(CloudProviderOption.ASSUME_ROLE_ARN   ).equals("Magic")))
                                token = provider.getImdsAccessToken(resourceId);
                            else
                                token = provider.getAccessToken(resourceId, service_options);
                        }
                        else
                            token = provider.getImdsAccessToken(resourceId);
                        
                        if(token != null) item = token.serialize();
                        String secret = request.params.get(RequestParameters.SECRET_ID);
                        // For the AZURE_RESOURCE_ANAYLYZE parameter id, the output is two lines,
                        // the access token and then its expiry, instead of the serialized token.
                        if(secret != null && secret.equals(CloudProviderResource.AZURE_RESOURCE_ANAYLYZE.getParameterId()))
                        {
                            if(token != null)
                            {
                                item = 
                                   token.getCredentials(Credential.ACCESS_TOKEN) + "\n" +
                                   token.getCredentials(Credential.EXPIRE);                    
                            }
                        }
                    }
                    else if(service == Service.CLOUD_OBJECT_STORAGE)
                    {
                        String sourceUrl      = request.params.get(RequestParameters.CLOUD_OBJECT_STORE_SOURCE);
                        String destinationUrl = request.params.get(RequestParameters.CLOUD_OBJECT_STORE_DESTINATION);
                        // The count arrives as the text written by String.valueOf in the parent,
                        // for example "5000" or "-1" for all files.
                        int maxFilesNumberToList = Integer.valueOf(request.params.get(RequestParameters.MAX_NUMBER_OF_FILES_TO_COPY));
                        // Without options the child uses the token passed in CLOUD_IDENTITY_TOKEN.
                        // The token-based copyCloudStorageObjects relies on this by building its
                        // Request with null options.
                        if(service_options != null)
                            item = provider.copyCloudStorageObjects(sourceUrl, destinationUrl, service_options, maxFilesNumberToList);
                        else
                        {
                            String token = request.params.get(RequestParameters.CLOUD_IDENTITY_TOKEN);
                            item = provider.copyCloudStorageObjects(sourceUrl, destinationUrl, token, maxFilesNumberToList);
                        }
                    }
                    else
                    {
                        item = CLOUDID.ERR_UNKNOWN_SERVICE.getMessage(request.params.get(RequestParameters.SERVICE));
                        // Only an unknown service or an unknown provider sets a non-zero exit
                        // code. Exceptions are logged and still exit with 0.
                        exitCode = 1;
                    }
                }
                else
                {
                    item = CLOUDID.ERR_UNKNOWN_PROVIDER.getMessage(str);
                    exitCode = 1;
                }
            }
            else
            {
                // Command-line mode raises logging to level 6 on both the global and the local
                // logger so that the debug messages below are emitted.
                MIRLogger.setGlobalLevel(6);
                MIRLogger.getLogger().setLocalLevel(6);
                CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Start CloudIdentity...");
                File home = MimbConfiguration.getMimbHome();

                // Command-line actions need the MIMB setup, so a missing MIMB home stops here
                // before any option is parsed.
                if(home == null) throw new MIRException("The MIMB_HOME not found");
                CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Found MIMB home dir: '" 
                        + home.getPath() + "'");
                MIRSetup setup = MIRSetup.loadSetup(home);
            
                CommandLineParser.process(args, 0, options);
                if (helpOption.isSet())
                    CommandLineParser.printUsage(options, System.out);
            
                if (downloadOption.isSet())
                {
                    CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Perform downloading needed jars...");
                    for(CloudProviderType type : CloudProviderType.values())
                    {
                        // Each provider gets a fresh ClassPath to which only its artifacts are
                        // added. build is never called in this loop.
                        ClassPath cp = new ClassPath(setup, MIRLogger.getLogger());
                        CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Downloading for provider '" + type.toString() +"':");
                        for(ArtifactId artifact : type.getArtifactIds())
                        {
                            CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Checking for '" + artifact.getJarUrl() + "'");
                        }
                        cp.addArtifacts(type.getArtifactIds());
                    }
                }
                if (imdsTokenOption.isSet())
                {
                    CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("Try to exec: getImdsAccessToken...");
                    CLOUDID.DBG_CLOUD_IDENTITY_BEBUG.log("getImdsAccessToken(" + cloudProviderType.getDescription() + " = '" + cloudProviderType.getStringValue() + "',"
                                             + resourceId.getDescription() + " = '" + resourceId.getStringValue() + "');");

                    String str = cloudProviderType.getStringValue();
                    String resource = resourceId.getStringValue();
                    // Both --cloud_provider_type and --resource_id are required for -t. An empty
                    // value is treated as missing.
                    if(str == null || str.isEmpty())
                        throw new MIRException("The parameter: " +
                                "'--cloud_provider_type' must be specified for this action.");
                    if(resource == null || resource.isEmpty())
                        throw new MIRException("The parameter: " +
                                    "'--resource_id' must be specified for this action.");
                    item = getImdsAccessToken(setup, CloudProviderType.getByName(str), resource);
                }
            }
        }
        catch (Throwable e)
        {
            CLOUDID.ERR_CAN_NOT_RETRIEVE.log(e.getMessage());
            BLIB.DBG_DEBUG.log(e, e.getMessage());
        }
        finally
        {
            // The tag is printed even after an exception, so the parent always finds it and gets
            // "" as the answer. If a provider call returned null, nothing is printed and the
            // parent also gets "".
            if(item != null) System.out.print(CLOUD_IDENTITY_OUTPUT_TAG + item);
        }
        System.exit(exitCode);
     }
    
    private static HelpOption               helpOption      = new HelpOption();
    private static FlagOption               downloadOption  = new FlagOption(new String[] {"-d", "--download"       }, "download needed jars");
    private static FlagOption               imdsTokenOption = new FlagOption(new String[] {"-t", "--imds_token"     }, "get IMDS access token");
    private static Option                   cloudProviderType = new Option(new String[] {"-c", "--cloud_provider_type"}, "Cloud provider type");
    private static Option                   resourceId        = new Option(new String[] {"-r", "--resource_id"   }, "Resource ID");
                                        
    private static CommandLineOption[]  options =
    {
        helpOption,
        downloadOption,
        imdsTokenOption,
        cloudProviderType,
        resourceId
    };
}
